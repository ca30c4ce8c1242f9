/*
 * Handles two unrelated clicks, chosen by kind, and casts target to the screen that kind needs.
 * Kind 3 builds a random-recipes URL from the home screen's server, language and region and opens
 * the grid with sorting and paging turned off. Any other kind reads every shopping-list row and
 * hands them to a share chooser as one plain-text message.
 */
package com.vungle.ads

import android.content.Intent
import android.view.View
import com.dalnetra.library.GridActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.ShoppinglistActivity
import com.telriro.premiumhelper.PremiumHelper

/**
 * The app's own click listener, in an ad-SDK package. kind 3: "more" of
 * the home screen's recommended row opens a grid of recipes, as the all-recipes card does; kind 4:
 * the button of the shopping-list screen shares all shopping lists as text.
 */
class MoreRecipesOrShareListsClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                // A kind of 3 whose target is not a HomeActivity throws ClassCastException here;
                // the same holds for ShoppinglistActivity in the other branch.
                val activity = target as HomeActivity
                val url = activity.contentServer + activity.getString(R.string.categories_endpoint) +
                    "/commoncodes/randomrecipes.php?lang=" + activity.lang + "&catname=" +
                    activity.getString(R.string.all_recipes) + "&region=" + activity.region
                val intent = Intent(activity, GridActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("pageTitle", activity.getString(R.string.title_recomended))
                intent.putExtra("sortable", "no")
                intent.putExtra("paging", "no")
                activity.startActivity(intent)
            }
            else -> {
                val activity = target as ShoppinglistActivity
                // The heading check below compares each row only with the one before it, so the
                // ORDER BY id, sid decides whether the rows of one list arrive together.
                val cursor = activity.db.readableDatabase.rawQuery("SELECT name, ingrediant FROM shoppinglist ORDER BY id, sid", null)
                val text = StringBuilder()
                var listName: String? = null
                while (cursor.moveToNext()) {
                    // A heading is written whenever the name changes. For example, rows (A,x),
                    // (A,y), (B,z) give A, the underline, x, y, then B, the underline, z. A null
                    // name equals the starting null and gets no heading.
                    if (cursor.getString(0) != listName) {
                        listName = cursor.getString(0)
                        text.append(listName).append("\n__________\n\n")
                    }
                    text.append(cursor.getString(1)).append("\n\n")
                }
                cursor.close()
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString())
                sendIntent.type = "text/plain"
                PremiumHelper.getInstance().ignoreNextAppStart()
                activity.startActivity(Intent.createChooser(sendIntent, null))
            }
        }
    }
}
