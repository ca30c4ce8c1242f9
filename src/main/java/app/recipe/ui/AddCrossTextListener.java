/*
 * Click handler for one shopping list row that records the item's name in the crosstext table. If
 * the name is already recorded, it instead shows a dialog asking whether to remove it, styled to
 * match the saved app theme. Otherwise it inserts the name and refreshes the adapter.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.ContextThemeWrapper;
import android.view.View;

public final class AddCrossTextListener implements View.OnClickListener {
    public final ShoppingItemAdapter adapter;
    public final int position;

    public AddCrossTextListener(ShoppingItemAdapter itemAdapter, int position) {
        this.adapter = itemAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ShoppingItemAdapter itemAdapter = this.adapter;
        // String.valueOf turns a null name into the text "null", so that string is what gets
        // counted and stored.
        String itemName = String.valueOf(itemAdapter.items.get(this.position).name);
        RecipeDatabase recipeDatabase = itemAdapter.database;
        // A nonzero count means the name is already recorded, so the user is asked rather than a
        // second row being inserted.
        if (recipeDatabase.countByName(itemName) != 0) {
            Context context = itemAdapter.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            // With no saved theme the default is AppTheme, which keeps the light dialog style.
            int theme = sharedPreferences.getInt("theme", R.style.AppTheme);
            int dialogStyle = R.style.AlertDialogStyle;
            // Only the dark app theme switches the dialog to the dark style; any other saved value
            // keeps the default.
            if (theme == R.style.AppTheme_Dark) {
                dialogStyle = R.style.DarkAlertDialogStyle;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, dialogStyle));
            builder.setTitle(context.getString(R.string.remove_item_title));
            builder.setPositiveButton(R.string.remove_item_yes, new RetryOrDeleteDialogListener(itemAdapter, itemName, 1));
            builder.setNegativeButton(R.string.remove_item_no, new CrossTextCancelListener(itemAdapter, itemName));
            builder.show();
        } else {
            SQLiteDatabase writableDatabase = recipeDatabase.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", itemName);
            writableDatabase.insert("crosstext", null, contentValues);
            // The database handle is closed right after the insert and before the list is
            // refreshed.
            writableDatabase.close();
            // Asks the list to rebind every row so the views read the data again.
            itemAdapter.notifyDataSetChanged();
        }
    }
}
