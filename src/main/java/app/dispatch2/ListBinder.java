/*
 * Holds two objects whose types depend on which interface method is called. a treats them as af0
 * and String for if0.a, invoke as ye_2 and pn0 for kb0.a, and the u0_2 callback as u0_2 and
 * u0_2.c_2. Methods that don't match the stored types throw ClassCastException.
 */
package app.dispatch2;

import com.applovin.impl.u0_2;

import java.util.List;

import yads.af;
import yads.af0;
import yads.ff0;
import yads.h73;
import yads.if0;
import yads.kb0;
import yads.mf1;
import yads.pn0;
import yads.ye_2;

public final class ListBinder implements ff0, mf1, u0_2.c_2 {
    public final Object first;
    public final Object second;

    public ListBinder(Object t1, Object t2) {
        this.first = t1;
        this.second = t2;
    }

    @Override
    public List a(int i, h73 source, int[] iArr) {
        return if0.a((af0) this.first, (String) this.second, i, source, iArr);
    }

    @Override
    public void invoke(Object obj) {
        kb0.a((ye_2) this.first, (pn0) this.second, (af) obj);
    }

    @Override
    public void a(u0_2.b_2 event) {
        u0_2.e((u0_2) this.first, (u0_2.c_2) this.second, event);
    }
}
