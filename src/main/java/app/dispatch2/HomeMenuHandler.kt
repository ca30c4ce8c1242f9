/*
 * Handles bottom navigation taps on the home screen, where the selected item id picks the screen
 * to start. Selecting home does nothing. Any other id casts the target to HomeActivity and starts
 * the matching activity from it, and ids with no branch start nothing.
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

class HomeMenuHandler(val target: Any, val kind: Int) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Home is checked before the cast, so reselecting the current tab starts nothing and never
        // touches the target.
        if (itemId != R.id.navigation_home) {
            val activity = target as HomeActivity
            when (itemId) {
                R.id.navigation_bookmarks -> {
                    activity.startActivity(Intent(activity, VideosActivity::class.java))
                }
                R.id.navigation_favorites -> {
                    activity.startActivity(Intent(activity, FavoritesActivity::class.java))
                }
                R.id.navigation_shoppinglist -> {
                    activity.startActivity(Intent(activity, ShoppinglistActivity::class.java))
                }
                R.id.navigation_recipes -> {
                    activity.startActivity(Intent(activity, RecipeStoreActivity::class.java))
                }
            }
        }
        // Returning true for every id, including ids with no branch, tells the navigation bar to
        // show the tapped item as selected.
        return true
    }
}
