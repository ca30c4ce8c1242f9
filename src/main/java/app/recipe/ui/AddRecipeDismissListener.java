package app.recipe.ui;

import android.content.DialogInterface;
import android.widget.TextView;


import com.dalnetra.library.AddMyRecipeActivity;


/**
 * Rebuilds nutritionFacts each time the dialog closes, overwriting any earlier value.
 */
public final class AddRecipeDismissListener implements DialogInterface.OnDismissListener {
    public final AddMyRecipeActivity activity;

    public AddRecipeDismissListener(AddMyRecipeActivity addMyRecipeActivity) {
        this.activity = addMyRecipeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = AddMyRecipeActivity.REQUEST_CODE;
        AddMyRecipeActivity activity2 = this.activity;
        // Empty fields are stored as "-"
        TextView ingrnt1 = activity2.getFirstFactView();
        // Only a zero-length field becomes "-". Whitespace-only text is kept as typed.
        String concat = ingrnt1.getText().toString().length() == 0 ? "-" : ingrnt1.getText().toString();
        TextView ingrnt2 = activity2.getSecondFactView();
        String concat2 = ingrnt2.getText().toString().length() == 0 ? "-" : ingrnt2.getText().toString();
        TextView ingrnt3 = activity2.getThirdFactView();
        String concat3 = ingrnt3.getText().toString().length() == 0 ? "-" : ingrnt3.getText().toString();
        TextView ingrnt4 = activity2.getFourthFactView();
        String concat4 = ingrnt4.getText().toString().length() == 0 ? "-" : ingrnt4.getText().toString();
        TextView ingrnt5 = activity2.getFifthFactView();
        String concat5 = ingrnt5.getText().toString().length() == 0 ? "-" : ingrnt5.getText().toString();
        TextView ingrnt6 = activity2.getSixthFactView();
        String concat6 = ingrnt6.getText().toString().length() == 0 ? "-" : ingrnt6.getText().toString();
        TextView ingrnt7 = activity2.getSeventhFactView();
        String concat7 = ingrnt7.getText().toString().length() == 0 ? "-" : ingrnt7.getText().toString();
        TextView recipe = activity2.getEighthFactView();
        String concat8 = recipe.getText().toString().length() != 0 ? recipe.getText().toString() : "-";
        // The eight facts are joined with "<br>": 8 values and 7 separators. With "1 cup", "2",
        // five empty fields and "5 g", the result is "1 cup<br>2<br>-<br>-<br>-<br>-<br>-<br>5 g".
        // A "<br>" typed into a field cannot be told apart from a separator.
        activity2.nutritionFacts = concat + "<br>" + concat2 + "<br>" + concat3 + "<br>" + concat4 + "<br>" + concat5
                + "<br>" + concat6 + "<br>" + concat7 + "<br>" + concat8;
    }
}
