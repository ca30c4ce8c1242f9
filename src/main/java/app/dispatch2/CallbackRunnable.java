/*
 * Runs one of six single-target actions chosen by kind, casting target to the type each action
 * needs.
 */
package app.dispatch2;

import com.applovin.impl.l4_2;

import app.ui.render.MultiValidator;

import yads.l00;
import yads.ov2;
import yads.qv2;
import yads.ut1;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CallbackRunnable(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ov2.a((qv2) target);
                return;
            case 1:
                ut1.a((l00) target);
                return;
            case 2:
                l4_2.j((l4_2) target);
                return;
            // Case 4 is listed before case 3, but every case returns, so their order in the switch
            // has no effect.
            case 4:
                com.vungle.ads.internal.presenter.e_2.c((com.vungle.ads.internal.presenter.e_2) target);
                return;
            case 3:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) target);
                return;
            default:
                // The default case gets callback from O and passes it to T along with 1028 and a
                // MultiValidator built on that same callback. It calls d on e's f only after T
                // returns.
                l2.d_2 e = (l2.d_2) target;
                final l2.b_2.a_2 callback = e.O();
                e.T(callback,
                        1028,
                        new MultiValidator(callback));
                e.f.d();
        }
    }
}
