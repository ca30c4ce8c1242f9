/*
 * Dialog dismiss listener that hands the dismissed dialog to the static id_2.a.
 */
package app.dispatch2;

import android.content.DialogInterface;

import yads.id_2;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        id_2.a(dialogInterface);
    }
}
