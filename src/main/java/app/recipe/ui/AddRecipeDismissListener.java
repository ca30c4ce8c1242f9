package app.recipe.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import builderutil.BuilderAppender;

import com.dalnetra.library.AddMyRecipeActivity;

import joinutil.BuilderFinisher;
import stringutil.StringBuilders;

/**
 * Rebuilds ingredientsText each time the dialog closes, overwriting any earlier value.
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
        EditText ingrnt1 = activity2.getIngredient1Field();
        // Only a zero-length field becomes "-". Whitespace-only text is kept as typed.
        String concat = ingrnt1.getText().toString().length() == 0 ? "-" : ingrnt1.getText().toString();
        EditText ingrnt2 = activity2.getIngredient2Field();
        String concat2 = ingrnt2.getText().toString().length() == 0 ? "-" : ingrnt2.getText().toString();
        EditText ingrnt3 = activity2.getIngredient3Field();
        String concat3 = ingrnt3.getText().toString().length() == 0 ? "-" : ingrnt3.getText().toString();
        EditText ingrnt4 = activity2.getIngredient4Field();
        String concat4 = ingrnt4.getText().toString().length() == 0 ? "-" : ingrnt4.getText().toString();
        EditText ingrnt5 = activity2.getIngredient5Field();
        String concat5 = ingrnt5.getText().toString().length() == 0 ? "-" : ingrnt5.getText().toString();
        EditText ingrnt6 = activity2.getIngredient6Field();
        String concat6 = ingrnt6.getText().toString().length() == 0 ? "-" : ingrnt6.getText().toString();
        EditText ingrnt7 = activity2.getIngredient7Field();
        String concat7 = ingrnt7.getText().toString().length() == 0 ? "-" : ingrnt7.getText().toString();
        EditText recipe = activity2.getRecipeField();
        String concat8 = recipe.getText().toString().length() != 0 ? recipe.getText().toString() : "-";
        // Seven ingredients and the recipe field are joined with "<br>": 8 values and 7
        // separators. With "flour", "eggs", five empty fields and "mix", the result is
        // "flour<br>eggs<br>-<br>-<br>-<br>-<br>-<br>mix". A "<br>" typed into a field cannot be
        // told apart from a separator.
        StringBuilder b = StringBuilders.startBuilder(concat, "<br>", concat2, "<br>", concat3);
        BuilderAppender.appendAll(b, "<br>", concat4, "<br>", concat5);
        BuilderAppender.appendAll(b, "<br>", concat6, "<br>", concat7);
        activity2.ingredientsText = BuilderFinisher.appendAndBuild(b, "<br>", concat8);
    }
}
