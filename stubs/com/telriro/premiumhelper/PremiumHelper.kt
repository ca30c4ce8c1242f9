// Stand-in for the PremiumHelper library (com.telriro.premiumhelper.PremiumHelper, not served): only the members the app calls.
// Purchases answer unpaid; analytics events are recorded in memory; configuration answers per Configuration below.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred

class PremiumHelper(val application: Application, val appConfig: PremiumHelperConfiguration) {
    val configuration = Configuration(appConfig.configMap)
    val analytics = Analytics()
    val preferences = application.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)!!
    /** Set by a happy moment's caller; cleared when the moment is handled. */
    val happyMomentPending = AtomicBoolean(false)
    /** Asks for the rate dialog at the next happy moment. */
    var rateFlag = false
    private var ignoreAppStart = false
    private var lastHappyMoment = 0L
    private val initDone = CompletableDeferred<Unit>()

    /** Starts the helper: counts app starts (foreground entries) and marks initialisation complete. */
    fun init() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            var started = 0
            override fun onActivityStarted(a: Activity) {
                if (started++ == 0) { if (ignoreAppStart) ignoreAppStart = false else analytics.logEvent("App_start") }
            }
            override fun onActivityStopped(a: Activity) { started-- }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        initDone.complete(Unit)
    }

    suspend fun waitForInitComplete() = initDone.await()

    /** Billing is not rebuilt: unpaid, unless a test sets it. */
    var activePurchase = false

    fun hasActivePurchase() = activePurchase

    /** The next return to the foreground (e.g. from a share chooser) is not counted as an app start. */
    fun ignoreNextAppStart() { ignoreAppStart = true }

    fun showPrivacyPolicy(activity: Activity) = openUrl(activity, configuration.param("privacy_url"))

    fun showTermsAndConditions(activity: Activity) = openUrl(activity, configuration.param("terms_url"))

    private fun openUrl(activity: Activity, url: String) {
        if (url.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** A consent (personalised ads) form exists only where ads are on. */
    fun isConsentAvailable() = appConfig.adsEnabled

    /** No ad network, so no consent form: the request is recorded. */
    fun showConsentDialog(activity: Activity) = analytics.logEvent("Consent_form_requested", mapOf("activity" to activity.javaClass.simpleName))

    fun contactSupport(activity: Activity, email: String, vipEmail: String) {
        val to = if (hasActivePurchase() && vipEmail.isNotEmpty()) vipEmail else email
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString()))
    }

    /** Billing is not rebuilt: the offer is recorded and nothing is sold. */
    fun showPremiumOffering(activity: Activity, source: String) =
        analytics.logEvent("Premium_offering_shown", mapOf("source" to source, "activity" to activity.javaClass.simpleName))

    /** Records the moment unless one was handled less than minIntervalSeconds ago. */
    suspend fun onHappyMoment(activity: Activity, minIntervalSeconds: Int) {
        waitForInitComplete()
        val now = System.currentTimeMillis()
        if (happyMomentPending.getAndSet(false) && now - lastHappyMoment >= minIntervalSeconds * 1000L) {
            lastHappyMoment = now
            analytics.logEvent("Happy_moment", mapOf("activity" to activity.javaClass.simpleName, "rate" to rateFlag))
        }
    }

    /** Remote configuration: a Java system property named after the key wins, else the caller's default. */
    class Configuration(private val map: Map<String, String>) {
        private val overrides = HashMap<String, String>()
        private fun value(key: String) = System.getProperty(key) ?: overrides[key]
        fun get(key: String, default: String): String = value(key) ?: default
        fun get(key: String, default: Long): Long = value(key)?.toLongOrNull() ?: default
        fun get(key: String, default: Boolean): Boolean = value(key)?.toBooleanStrictOrNull() ?: default
        /** A setting from the app's configuration map (system property first), "" if absent. */
        fun param(key: String): String = System.getProperty(key) ?: map[key] ?: ""
        fun override(key: String, value: Any) { overrides[key] = value.toString() }
        fun setForcedConfigSource(source: Any) = override("forcedConfigSource", source)
    }

    class Analytics {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) { synchronized(events) { events += name to params } }
    }

    companion object {
        @JvmField @Volatile var Q: PremiumHelper? = null
        @JvmStatic fun getInstance(): PremiumHelper = Q ?: error("PremiumHelper is not initialized")
    }
}
