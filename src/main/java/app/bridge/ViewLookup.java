/*
 * No-argument callback that acts on its target according to kind. Kind 0 returns a() of an N.l_2,
 * and kinds 1 and 2 look up a TextView by id in an N9.h_2 or a PHSplashActivity. Any other kind
 * sets g to false on a y.l_2 and returns Nb.F_2.a.
 */
package app.bridge;

import android.widget.TextView;

import com.telriro.premiumhelper.R;
import com.telriro.premiumhelper.ui.splash.PHSplashActivity;

public final class ViewLookup implements cc.a_2 {
    public final int kind;
    public final Object target;

    public ViewLookup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((N.l_2) this.target).a();
            case 1:
                // findViewById returns null when no view has that id, so this case can return
                // null.
                return (TextView) ((N9.h_2) this.target).findViewById(R.id.ph_toast_message);
            case 2: {
                // The field is read, but its value is not used.
                jc.k_2<Object>[] properties = PHSplashActivity.i;
                return (TextView) ((PHSplashActivity) this.target).findViewById(R.id.ph_splash_label);
            }
            // Unlike the other cases, this one changes the target instead of reading from it.
            default:
                ((y.l_2) this.target).g = false;
                return Nb.F_2.a;
        }
    }
}
