package app.recipe.ui;

import android.content.Intent;
import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;
import com.dalnetra.library.R;
import com.dalnetra.library.ShoppinglistActivity;

/**
 * Overflow menu of one shopping-list card: "delete" removes that list and reopens the screen.
 * The field named holder holds the adapter.
 */
public final class ListOptionClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ShoppingListAdapter adapter;
    public final int index;

    public ListOptionClickListener(ShoppingListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.delete_list) return false;
        ShoppinglistActivity host = adapter.getHost();
        new RecipeDatabase(host).removeShoppingList(String.valueOf(adapter.getRecipes().get(index).getId()));
        host.finish();
        host.startActivity(new Intent(host, ShoppinglistActivity.class));
        return true;
    }
}
