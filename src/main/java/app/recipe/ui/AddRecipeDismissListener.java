package app.recipe.ui;

import android.content.DialogInterface;
import android.widget.TextView;


import com.dalnetra.library.AddMyRecipeActivity;


/**
 * Rebuilds nutritionFacts each time the dialog closes, overwriting any earlier value.
 */
public final class AddRecipeDismissListener implements DialogInterface.OnDismissListener {
    public final AddMyRecipeActivity activity;

    public AddRecipeDismissListener(AddMyRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AddMyRecipeActivity activity = this.activity;
        // Empty fields are stored as "-"
        TextView factView1 = activity.getFirstFactView();
        // Only a zero-length field becomes "-". Whitespace-only text is kept as typed.
        String fact1 = factView1.getText().toString().length() == 0 ? "-" : factView1.getText().toString();
        TextView factView2 = activity.getSecondFactView();
        String fact2 = factView2.getText().toString().length() == 0 ? "-" : factView2.getText().toString();
        TextView factView3 = activity.getThirdFactView();
        String fact3 = factView3.getText().toString().length() == 0 ? "-" : factView3.getText().toString();
        TextView factView4 = activity.getFourthFactView();
        String fact4 = factView4.getText().toString().length() == 0 ? "-" : factView4.getText().toString();
        TextView factView5 = activity.getFifthFactView();
        String fact5 = factView5.getText().toString().length() == 0 ? "-" : factView5.getText().toString();
        TextView factView6 = activity.getSixthFactView();
        String fact6 = factView6.getText().toString().length() == 0 ? "-" : factView6.getText().toString();
        TextView factView7 = activity.getSeventhFactView();
        String fact7 = factView7.getText().toString().length() == 0 ? "-" : factView7.getText().toString();
        TextView factView8 = activity.getEighthFactView();
        String fact8 = factView8.getText().toString().length() != 0 ? factView8.getText().toString() : "-";
        // The eight facts are joined with "<br>": 8 values and 7 separators. With "1 cup", "2",
        // five empty fields and "5 g", the result is "1 cup<br>2<br>-<br>-<br>-<br>-<br>-<br>5 g".
        // A "<br>" typed into a field cannot be told apart from a separator.
        activity.nutritionFacts = fact1 + "<br>" + fact2 + "<br>" + fact3 + "<br>" + fact4 + "<br>" + fact5
                + "<br>" + fact6 + "<br>" + fact7 + "<br>" + fact8;
    }
}
