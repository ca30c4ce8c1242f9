package app.recipe.ui;

/**
 * Pairs a shopping list adapter with an item index. The field named holder holds the adapter.
 */
public final class IndexedItemHolder {
    public final ShoppingListAdapter holder;
    public final int index;

    public IndexedItemHolder(ShoppingListAdapter shoppingListAdapter, int i) {
        this.holder = shoppingListAdapter;
        this.index = i;
    }
}
