/*
 * Runs one of five single-target actions chosen by kind, and each action casts target to the type
 * it expects.
 */
package app.dispatch2;

import com.applovin.impl.l4_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import yads.hb2;

public final class BehaviorRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public BehaviorRunnable(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                hb2.a((hb2) target);
                return;
            case 1:
                com.applovin.impl.a2_2.F((com.applovin.impl.a2_2) target);
                return;
            case 2:
                l4_2.m((l4_2) target);
                return;
            case 3:
                com.vungle.ads.internal.presenter.e_2.a((com.vungle.ads.internal.presenter.e_2) target);
                return;
            default:
                // The default case clears child's b flag first. If the sheet's j is non-null and
                // its g returns true, it calls child.a again with child's stored a. Otherwise, if
                // the sheet is in STATE_SETTLING, it calls x with that same value; if neither
                // holds, nothing further happens.
                final SideSheetBehavior.d_2 child = (SideSheetBehavior.d_2) target;
                child.b = false;

                final SideSheetBehavior sheet = child.this$0;

                if (sheet.j != null && sheet.j.g()) {
                    child.a(child.a);
                } else if (sheet.i == SideSheetBehavior.STATE_SETTLING) {
                    sheet.x(child.a);
                }
        }
    }
}
