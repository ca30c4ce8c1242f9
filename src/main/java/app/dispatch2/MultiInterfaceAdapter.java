/*
 * Wraps one object and implements five callback interfaces at once, and each method casts that
 * object to the type it needs before forwarding. Only the method of the interface the holder was
 * handed to can succeed, because every other method casts target to an unrelated type and throws
 * ClassCastException.
 */
package app.dispatch2;

import b2.x_2;

import com.applovin.impl.h5_2;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import e2.l_2;

import java.util.List;

import yads.ac2;
import yads.k22;
import yads.l12;
import yads.ny1;
import yads.yf3;

public final class MultiInterfaceAdapter
        implements k22, ac2, BaseDivTabbedCardUi.Input, r.a_2, l_2.a_2 {

    public final Object target;

    public MultiInterfaceAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void a() {
        yf3.a((yf3) target);
    }

    @Override
    public Object apply(Object value) {
        return com.applovin.impl.sdk.ad.b_2.K((com.applovin.impl.sdk.ad.b_2) target, (h5_2) value);
    }

    @Override
    public List getTabs() {
        return DivTabsBinder.b((List) target);
    }

    @Override
    public void invoke(Object value) {
        ((x_2.b_2) value).onVideoSizeChanged((b2.I_2) target);
    }

    @Override
    public boolean a(l12 item) {
        return ny1.d((ny1) target, item);
    }
}
