/*
 * Handles a click in one of two ways depending on kind. Kind 2 opens the grid screen from a
 * HomeActivity, using a banner URL built from the activity's content server, lang and region.
 * Every other kind asks the PremiumHelper instance to show the privacy policy for a
 * SettingsActivity. The target must have the type that its branch casts to, or the cast throws
 * ClassCastException.
 */
package app.dispatch2

import android.content.Intent
import android.view.View
import com.dalnetra.library.GridActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity

/**
 * Click listener that performs one of several actions on [target], chosen by [kind].
 */
class BannerOrPrivacyClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val activity = target as HomeActivity
                // card0 stays unclickable from here until startActivity returns at the end of this
                // branch.
                activity.card0.isClickable = false

                // With lang "en" and region "us" the URL ends in
                // "/commoncodes/topbanner.php?lang=en&region=us".
                val url =
                    (
                        activity.contentServer + activity.getString(
                            R.string.categories_endpoint
                        ) +
                            "/commoncodes/topbanner.php?lang=" + activity.lang +
                            "&region=" + activity.region
                    )
                val intent = Intent(activity, GridActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("pageTitle", activity.bannerTitle)
                intent.putExtra("sortable", "no")
                activity.startActivity(intent)
                activity.card0.isClickable = true
            }
            else -> {
                val activity = target as SettingsActivity
                com.telriro.premiumhelper.PremiumHelper.getInstance().showPrivacyPolicy(activity)
            }
        }
    }
}
