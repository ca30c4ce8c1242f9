package app.dispatch2

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dalnetra.library.GridActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import ra.i_2
import yads.t1_2

/**
 * Click listener that performs one of several actions on [target], chosen by [kind].
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(p0: View) {
        val view = p0
        when (kind) {
            0 -> t1_2.a(target as t1_2, view)
            1 -> {
                val configuration = com.telriro.premiumhelper.b_2.a_2.a().j
                val debugMode = configuration.b.isDebugMode()
                val activity = target as PhSecretSettingsActivity
                // Without debug mode no setting is changed: a toast is shown and J.b is called
                // with the activity and "PhSecretActivity".
                if (!debugMode) {
                    Toast.makeText(
                        activity,
                        activity.getString(
                            R.string.debug_mode_error
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                    com.telriro.premiumhelper.b_2.a_2.a()
                        .J
                        .b(
                            activity,
                            "PhSecretActivity"
                        )
                } else {
                    // Reset the start session counter and use test SKUs when no offer SKU is set
                    val oldVersion = configuration.g(R9.e_2.P) as Int?
                    configuration.n(R9.e_2.P, 0)

                    // The stored value is cast to a non-null String, so a null value throws here.
                    val oldOffer = configuration.g(R9.e_2.N) as String
                    if (oldOffer.isEmpty()) {
                        configuration.n(
                            R9.e_2.N,
                            "test_premium_v1_trial_7d_yearly"
                        )
                        configuration.n(
                            R9.e_2.O,
                            "test_premium_v1_trial_7d"
                        )
                    }
                    com.telriro.premiumhelper.b_2.a_2.a()
                        .J
                        .b(
                            activity,
                            "PhSecretActivity"
                        )

                    // oldVersion and oldOffer were read before being overwritten, so i_2 gets both
                    // the previous values and configuration.
                    xd.g_2.c(
                        xd.i0_2.b,
                        Fd.b_2.d,
                        null,
                        i_2(
                            configuration, oldVersion, oldOffer, null
                        ),
                        2
                    )
                }
            }
            2 -> {
                val activity = target as HomeActivity
                // card0 stops taking clicks while the intent is built and started, and takes them
                // again right after.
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
                // "sortable" is passed as the string "no", not as a boolean.
                intent.putExtra("sortable", "no")
                activity.startActivity(intent)
                activity.card0.isClickable = true
            }
            else -> {
                val activity = target as SettingsActivity
                com.telriro.premiumhelper.b_2.a_2.a().i(activity)
            }
        }
    }
}
