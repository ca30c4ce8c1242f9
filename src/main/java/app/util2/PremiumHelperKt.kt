/*
 * Top-level wrappers around the PremiumHelper singleton give callers one-line access to remote
 * config, purchase state, happy-moment prompts, offers, support contact, analytics, night mode and
 * intro state. Each wrapper fetches the instance on every call rather than caching it.
 */
@file:JvmName("PremiumHelperKt")

package app.util2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import timber.log.Timber

var recipeOpenCount = 0

fun getConfigString(key: String, default: String): String {
    val config = PremiumHelper.getInstance().configuration
    return config.get(key, default)
}

fun isPremium(): Boolean {
    return PremiumHelper.getInstance().hasActivePurchase()
}

fun showHappyMoment(appCompatActivity: AppCompatActivity, minIntervalThresholdSeconds: Int) {
    Timber.d("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
    val premiumHelper = PremiumHelper.getInstance()
    // The pending flag is set synchronously before the coroutine starts. onHappyMoment runs in the
    // activity's lifecycle scope, so it is cancelled if the activity is destroyed.
    premiumHelper.happyMomentPending.set(true)
    appCompatActivity.lifecycleScope.launch {
        premiumHelper.onHappyMoment(appCompatActivity, minIntervalThresholdSeconds)
    }
}

fun contactSupport(activity: Activity) {
    val premiumHelper = PremiumHelper.getInstance()
    val config = premiumHelper.configuration
    val email = config.param("support_email")
    premiumHelper.contactSupport(activity, email, config.param("support_vip_email"))
}

fun logEvent(name: String) {
    PremiumHelper.getInstance().analytics.logEvent(name)
}

fun setLightMode() {
    // The fetched instance is unused, and the night mode set here applies app-wide to AppCompat
    // activities.
    PremiumHelper.getInstance()
    // This differs from setDarkMode only in the argument, 1 versus 2.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
}

fun setDarkMode() {
    PremiumHelper.getInstance()
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
}

fun setIntroComplete(result: Boolean) {
    val premiumHelper = PremiumHelper.getInstance()
    // apply() writes asynchronously. The event is logged only when the intro is marked complete,
    // with the step count fixed at 0.
    premiumHelper.preferences.edit().putBoolean("intro_complete", result).apply()
    if (result) {
        val analytics = premiumHelper.analytics
        analytics.logEvent(
            "Intro_complete",
            mapOf("number_of_intro_steps" to 0)
        )
    }
}

fun launchOffer(activity: Activity, offerType: String) {
    PremiumHelper.getInstance().showPremiumOffering(activity, offerType)
}

fun setRateFlag() {
    PremiumHelper.getInstance().rateFlag = true
}
