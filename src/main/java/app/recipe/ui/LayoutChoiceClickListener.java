/*
 * Opens the sort-order dialog on the grid screen. It pre-selects the radio button that matches the
 * activity's current sortOrder. It then hands the editor, activity and dialog to
 * LayoutChoiceListener, which handles the user's new choice.
 */
package app.recipe.ui;

import android.view.Window;
import com.dalnetra.library.R;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalnetra.library.GridActivity;

public final class LayoutChoiceClickListener implements View.OnClickListener {
    public final GridActivity activity;
    public final SharedPreferences.Editor editor;

    public LayoutChoiceClickListener(GridActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        final GridActivity activity = this.activity;
        SharedPreferences.Editor editor = this.editor;
        Dialog layoutChoiceDialog = new Dialog(activity);
        layoutChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutChoiceDialog.setContentView(R.layout.sort_dialog);
        RadioGroup choiceGroup = (RadioGroup) layoutChoiceDialog.findViewById(R.id.sort_group);
        RadioButton choiceDefault = (RadioButton) layoutChoiceDialog.findViewById(R.id.sort_default);
        RadioButton choiceRecent = (RadioButton) layoutChoiceDialog.findViewById(R.id.sort_recent);
        RadioButton choiceAlpha = (RadioButton) layoutChoiceDialog.findViewById(R.id.sort_alpha);
        // sortOrder 1 selects "recent" and 2 selects "alphabetical". Any other value, such as 0, 5
        // or -1, falls back to "default". For example, 2 fails the first test, fails `!= 2`, and
        // reaches the alphabetical branch.
        int sortOrder = activity.sortOrder;
        if (sortOrder == 1) {
            choiceRecent.setChecked(true);
        } else if (sortOrder != 2) {
            choiceDefault.setChecked(true);
        } else {
            choiceAlpha.setChecked(true);
        }
        // The listener is attached only after the initial button is checked. Pre-selecting
        // therefore does not fire it and does not write a choice the user never made.
        choiceGroup.setOnCheckedChangeListener(new LayoutChoiceListener(editor, activity, layoutChoiceDialog));
        layoutChoiceDialog.show();
    }
}
