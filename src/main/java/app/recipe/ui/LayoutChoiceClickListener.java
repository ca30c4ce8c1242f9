package app.recipe.ui;

import android.view.Window;
import com.dalnetra.library.R;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalnetra.library.GridActivity;

/**
 * Opens a dialog for picking the grid sort order.
 */
public final class LayoutChoiceClickListener implements View.OnClickListener {
    public final GridActivity activity;
    public final SharedPreferences.Editor editor;

    public LayoutChoiceClickListener(GridActivity activity2, SharedPreferences.Editor editor2) {
        this.activity = activity2;
        this.editor = editor2;
    }

    @Override
    public final void onClick(View view) {
        int i = GridActivity.INITIAL_PAGE;
        final GridActivity activity2 = this.activity;
        SharedPreferences.Editor editor2 = this.editor;
        Dialog layoutChoiceDialog = new Dialog(activity2);
        layoutChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutChoiceDialog.setContentView(R.layout.sort_dialog);
        RadioGroup choiceGroup = (RadioGroup) layoutChoiceDialog.findViewById(R.id.sort_group);
        RadioButton choiceDefault = (RadioButton) layoutChoiceDialog.findViewById(R.id.sort_default);
        RadioButton choiceRecent = (RadioButton) layoutChoiceDialog.findViewById(R.id.sort_recent);
        RadioButton choiceAlpha = (RadioButton) layoutChoiceDialog.findViewById(R.id.sort_alpha);
        // A sortOrder of 1 checks "recent" and 2 checks "alpha". Any other value, including 0,
        // falls back to the default choice.
        int i2 = activity2.sortOrder;
        if (i2 == 1) {
            choiceRecent.setChecked(true);
        } else if (i2 != 2) {
            choiceDefault.setChecked(true);
        } else {
            choiceAlpha.setChecked(true);
        }
        // The listener is attached only after the initial check is set, so preselecting the
        // current order does not fire a change and save it again.
        choiceGroup.setOnCheckedChangeListener(new LayoutChoiceListener(editor2, activity2, layoutChoiceDialog));
        layoutChoiceDialog.show();
    }
}
