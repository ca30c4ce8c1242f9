/*
 * Supplies one of seven values selected by kind from the stored source. The values range from
 * field reads and view lookups to list trimming, Content-Type parsing and registering a lifecycle
 * observer.
 */
package app.ui;

import O.y1;

import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.premiumhelper.support.ContactSupportActivity;

import java.util.ArrayList;
import java.util.List;

import cc.Function0;

import Nb.Pair;

import Nb.Unit;

public final class ValueProvider implements Function0 {
    public final int kind;
    public final Object source;

    public ValueProvider(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // cc.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        Object obj2 = null;
        switch (i) {
            case 0:
                return ((A0_2) obj).o;
            case 1:
                y1 state = (O.t0_2) obj;
                // A null state yields null rather than a list.
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            case 2:
                return Ob.p_2.p((Pair) obj);
            case 3:
                ArrayList arrayList = (ArrayList) obj;
                // An empty list returns Ob.y_2.b without building a sublist.
                if (arrayList.isEmpty()) {
                    return Ob.y_2.b;
                }
                // Drop a leading and a trailing empty entry
                return arrayList.subList((((CharSequence) Ob.w_2.T(arrayList)).length() != 0 || arrayList.size() <= 1) ? 0 : 1, ((CharSequence) Ob.w_2.c0(arrayList)).length() != 0 ? 1 + Ob.p_2.l(arrayList) : Ob.p_2.l(arrayList));
            case 4:
                int ignored = ContactSupportActivity.f;
                // findViewById returns null when the toolbar id is not in the activity's layout.
                return (MaterialToolbar) ((ContactSupportActivity) obj).findViewById(R.id.toolbar);
            case 5:
                qb.s_2 headers = ((lb.g_2) obj).b;
                List<String> contentTypes = hb.t_2.a;
                String str = headers.get("Content-Type");
                // A missing Content-Type header yields null; only a present header is parsed by
                // hb.f_2.b_2.a.
                if (str != null) {
                    hb.f_2 companion = hb.f_2.f;
                    obj2 = hb.f_2.b_2.a(str);
                }
                return obj2;
            default:
                x3.d_2 owner = (x3.d_2) obj;
                // Each call adds a new x3.a_2 to the owner's lifecycle, so repeated calls register
                // more than one observer.
                owner.getLifecycle().addObserver(new x3.a_2(owner));
                return Unit.INSTANCE;
        }
    }
}
