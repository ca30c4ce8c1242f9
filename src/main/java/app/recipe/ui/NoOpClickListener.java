/*
 * Dialog button handler that does nothing, so a click only dismisses the dialog through the
 * default behavior.
 */
package app.recipe.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
