/*
 * Static wrappers around two Android platform calls, both from API level 30.
 */
package app.dispatch2;

import android.app.ApplicationExitInfo;
import android.view.WindowInsetsController;

public final class SystemBarsHelper {

    public static void readExitReason(ApplicationExitInfo exitInfo) {
        exitInfo.getReason();
    }

    public static void applySystemBarsAppearance(WindowInsetsController controller, int appearance) {
        // The mask covers only the light status bar and light navigation bar flags, so appearance
        // bits outside it are ignored and other appearance flags keep their current state.
        controller.setSystemBarsAppearance(
                appearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
