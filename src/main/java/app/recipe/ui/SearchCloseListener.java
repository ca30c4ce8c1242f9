/*
 * Closes the search screen when its SearchView is closed.
 */
package app.recipe.ui;

import android.widget.SearchView;

import com.dalnetra.library.SearchActivity;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final SearchActivity activity;

    public SearchCloseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onClose() {
        SearchActivity searchActivity = this.activity;
        searchActivity.finish();
        // Returning false leaves the SearchView's default close handling in place after finish.
        return false;
    }
}
