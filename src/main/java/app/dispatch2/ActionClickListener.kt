package app.dispatch2

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.GridActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.aiassistant.AssistantActivity

/**
 * Click listener that performs one of several actions on [target], chosen by [kind].
 */
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * kind 3 and 4 pick a branch; any other value treats target as AssistantActivity.
     */
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val activity = target as DetailActivity
                val intent = Intent(activity, FavoritesActivity::class.java)
                activity.startActivity(intent)
            }
            4 -> {
                val activity = target as HomeActivity
                // card1 stops taking clicks while the intent is built and started, and takes them
                // again right after.
                activity.card1.isClickable = false
                // The category name is a string resource. With lang "en" the query starts
                // "?lang=en&catname=" and ends with "&region=" and the region.
                val url =
                    (
                        activity.contentServer + activity.getString(
                            R.string.categories_endpoint
                        ) + "/commoncodes/randomrecipes.php?lang=" +
                            activity.lang + "&catname=" + activity.getString(
                                R.string.all_recipes
                            ) + "&region=" + activity.region
                    )
                val intent = Intent(
                    activity,
                    GridActivity::class.java
                )
                intent.putExtra("url", url)
                intent.putExtra("pageTitle", activity.getString(R.string.categories))
                intent.putExtra("sortable", "no")
                // Unlike the banner link, this list is also opened with "paging" set to "no".
                intent.putExtra("paging", "no")
                activity.startActivity(intent)
                activity.card1.isClickable = true
            }
            else -> {
                val activity = target as AssistantActivity
                val message = activity.composeMessageEdittext.text.toString()
                // When the text is not blank it is sent. Otherwise a snackbar is shown and
                // the field is cleared.
                if (!message.isBlank()) {
                    activity.sendMessage(activity.composeMessageEdittext.text.toString())
                } else {
                    val snackbar = Snackbar.make(
                        activity.suggestionsRecyclerview,
                        activity
                            .getString(
                                R.string.message_cannot_be_empty
                            ),
                        Snackbar.LENGTH_SHORT
                    )
                    // Anchoring puts the snackbar above the suggestions list instead of at the
                    // bottom of the screen.
                    snackbar.setAnchorView(
                        activity.suggestionsRecyclerview
                    )
                    snackbar.show()
                    activity.composeMessageEdittext.text.clear()
                }
            }
        }
    }
}
