/*
 * Dialog click handler with an empty body, for buttons that need no extra action.
 */
package app.recipe.ui;

import android.content.DialogInterface;


public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
