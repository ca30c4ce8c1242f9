/*
 * Maps the four bottom-navigation item ids of a ShoppinglistActivity to the screens they open.
 * kind is stored but is not read here.
 */
package app.dispatch2

import com.google.android.material.navigation.NavigationBarView
import android.content.Intent
import android.view.MenuItem
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity
import com.dalnetra.library.ShoppinglistActivity
import com.dalnetra.library.VideosActivity

/**
 * Bottom-navigation handler of the shopping-list screen.
 */
class ShoppinglistNavigationListener(
    val target: Any,
    val kind: Int,
) : NavigationBarView.OnItemSelectedListener {

    /**
     * Opens the screen that belongs to the selected navigation item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val activity = target as ShoppinglistActivity
        // An item id equal to none of the four navigation ids opens nothing.
        if (itemId == R.id.navigation_home) {
            val intent = Intent(activity, HomeActivity::class.java)
            // REORDER_TO_FRONT brings an existing HomeActivity forward instead of stacking a new
            // one. finishAffinity then closes this activity together with the activities below it
            // that share its affinity.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
            activity.finishAffinity()
        } else if (itemId == R.id.navigation_bookmarks) {
            activity.startActivity(Intent(activity, VideosActivity::class.java))
        } else if (itemId == R.id.navigation_favorites) {
            activity.startActivity(Intent(activity, FavoritesActivity::class.java))
        } else if (itemId == R.id.navigation_recipes) {
            activity.startActivity(Intent(activity, RecipeStoreActivity::class.java))
        }
        // True is returned for every item, matched or not, so the navigation bar always shows the
        // tapped item as selected.
        return true
    }
}
