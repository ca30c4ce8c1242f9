/*
 * Sets up the app process when it starts. onCreate reads string, integer and boolean resources
 * into one string map and finds the activity classes declared under the Premium Helper
 * intent-filter actions. It then checks that the SKUs, the legal links and the chosen ad
 * provider's unit IDs are present, builds a PremiumHelperConfiguration and creates the
 * PremiumHelper singleton once. Next it may override some configuration values and initializes
 * ProxyUtil. Last, it writes the theme style chosen from the saved theme_selection into the "pref"
 * shared preferences. All validation runs before the singleton is created, so a missing value
 * stops startup with an exception before any helper exists.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.TypedArray
import android.os.Bundle
import app.util2.ProxyUtil
import appinfo.AppInfo
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.ui.splash.WarmSplashActivity
import config.PremiumKeys
import resutil.ResourceValues
import themes.ThemeColors

/**
 * Abstract, so only a concrete subclass can be instantiated as the process Application; all setup
 * happens in onCreate.
 */
abstract class BaseRecipeApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // The AppInfo fields are set first because adsEnabled is read below, once for the
        // configuration flags and again to decide whether test overrides are applied.
        AppInfo.appName = getString(R.string.app_name)
        AppInfo.appVersion = "36.2.2.2"
        AppInfo.adsEnabled = false

        // Premium Helper initialization
        val premiumHelper = PremiumHelper.Companion
        // Captured after adsEnabled is set, so both ad flags passed to PremiumHelperConfiguration
        // get the value assigned just above.
        val isAdsEnabled = AppInfo.adsEnabled

        // Every value is stored as a String: integer and boolean resources go through
        // ResourceValues, so the helper receives one flat key-to-text map. Keys come from
        // PremiumKeys.key, and a second write to the same key replaces the first.
        val baseConfigurationMap = HashMap<String, String>()
        baseConfigurationMap[PremiumKeys.STRING_2131952394.key] = getString(2131952394)
        baseConfigurationMap[PremiumKeys.STRING_2131952396.key] = getString(2131952396)
        baseConfigurationMap[PremiumKeys.MAIN_OFFER_SKU.key] = getString(2131951942)
        baseConfigurationMap[PremiumKeys.ONE_TIME_SKU.key] = getString(2131952133)
        baseConfigurationMap[PremiumKeys.ONETIME_OFFER_STRIKETHROUGH_SKU.key] = getString(2131952134)
        baseConfigurationMap[PremiumKeys.STRING_2131952219.key] = getString(2131952219)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427330.key] = ResourceValues.integerString(this, 2131427330)
        baseConfigurationMap[PremiumKeys.ADMOB_BANNER_ID.key] = getString(2131951650)
        baseConfigurationMap[PremiumKeys.ADMOB_INTERSTITIAL_ID.key] = getString(2131951651)
        baseConfigurationMap[PremiumKeys.ADMOB_NATIVE_ID.key] = getString(2131951652)
        baseConfigurationMap[PremiumKeys.ADMOB_REWARDED_ID.key] = getString(2131951653)
        baseConfigurationMap[PremiumKeys.APPLOVIN_AD_UNIT_2131951654.key] = getString(2131951654)
        baseConfigurationMap[PremiumKeys.APPLOVIN_AD_UNIT_2131951656.key] = getString(2131951656)
        baseConfigurationMap[PremiumKeys.APPLOVIN_AD_UNIT_2131951655.key] = getString(2131951655)
        baseConfigurationMap[PremiumKeys.APPLOVIN_AD_UNIT_2131951657.key] = getString(2131951657)
        baseConfigurationMap[PremiumKeys.APPLOVIN_AD_UNIT_2131951658.key] = getString(2131951658)
        baseConfigurationMap[PremiumKeys.BOOL_2131034137.key] = ResourceValues.booleanString(this, 2131034137)
        baseConfigurationMap[PremiumKeys.BOOL_2131034139.key] = ResourceValues.booleanString(this, 2131034139)
        baseConfigurationMap[PremiumKeys.BOOL_2131034126.key] = ResourceValues.booleanString(this, 2131034126)
        baseConfigurationMap[PremiumKeys.BOOL_2131034141.key] = ResourceValues.booleanString(this, 2131034141)
        baseConfigurationMap[PremiumKeys.BOOL_2131034144.key] = ResourceValues.booleanString(this, 2131034144)
        baseConfigurationMap[PremiumKeys.BOOL_2131034132.key] = ResourceValues.booleanString(this, 2131034132)
        baseConfigurationMap[PremiumKeys.BOOL_2131034127.key] = ResourceValues.booleanString(this, 2131034127)
        baseConfigurationMap[PremiumKeys.BOOL_2131034145.key] = ResourceValues.booleanString(this, 2131034145)
        baseConfigurationMap[PremiumKeys.BOOL_2131034146.key] = ResourceValues.booleanString(this, 2131034146)
        baseConfigurationMap[PremiumKeys.BOOL_2131034142.key] = ResourceValues.booleanString(this, 2131034142)
        baseConfigurationMap[PremiumKeys.TERMS_URL.key] = getString(2131952409)
        baseConfigurationMap[PremiumKeys.PRIVACY_URL.key] = getString(2131952232)
        baseConfigurationMap[PremiumKeys.STRING_2131952147.key] = getString(2131952147)
        baseConfigurationMap[PremiumKeys.ADS_PROVIDER.key] = getString(2131951665)
        baseConfigurationMap[PremiumKeys.STRING_2131951883.key] = getString(2131951883)
        baseConfigurationMap[PremiumKeys.STRING_2131951675.key] = getString(2131951675)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427424.key] = ResourceValues.integerString(this, 2131427424)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427436.key] = ResourceValues.integerString(this, 2131427436)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427435.key] = ResourceValues.integerString(this, 2131427435)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427428.key] = ResourceValues.integerString(this, 2131427428)
        baseConfigurationMap[PremiumKeys.BOOL_2131034134.key] = ResourceValues.booleanString(this, 2131034134)
        baseConfigurationMap[PremiumKeys.BOOL_2131034118.key] = ResourceValues.booleanString(this, 2131034118)
        baseConfigurationMap[PremiumKeys.BOOL_2131034115.key] = ResourceValues.booleanString(this, 2131034115)
        baseConfigurationMap[PremiumKeys.BOOL_2131034114.key] = ResourceValues.booleanString(this, 2131034114)
        baseConfigurationMap[PremiumKeys.BOOL_2131034143.key] = ResourceValues.booleanString(this, 2131034143)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427345.key] = ResourceValues.integerString(this, 2131427345)
        baseConfigurationMap[PremiumKeys.STRING_2131951884.key] = getString(2131951884)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427346.key] = ResourceValues.integerString(this, 2131427346)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427350.key] = ResourceValues.integerString(this, 2131427350)
        baseConfigurationMap[PremiumKeys.STRING_2131951905.key] = getString(2131951905)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427349.key] = ResourceValues.integerString(this, 2131427349)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427439.key] = ResourceValues.integerString(this, 2131427439)
        baseConfigurationMap[PremiumKeys.BOOL_2131034121.key] = ResourceValues.booleanString(this, 2131034121)
        baseConfigurationMap[PremiumKeys.BOOL_2131034119.key] = ResourceValues.booleanString(this, 2131034119)
        baseConfigurationMap[PremiumKeys.BOOL_2131034120.key] = ResourceValues.booleanString(this, 2131034120)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427423.key] = ResourceValues.integerString(this, 2131427423)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427432.key] = ResourceValues.integerString(this, 2131427432)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427433.key] = ResourceValues.integerString(this, 2131427433)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427431.key] = ResourceValues.integerString(this, 2131427431)
        baseConfigurationMap[PremiumKeys.BOOL_2131034135.key] = ResourceValues.booleanString(this, 2131034135)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427387.key] = ResourceValues.integerString(this, 2131427387)
        baseConfigurationMap[PremiumKeys.STRING_2131952251.key] = getString(2131952251)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427430.key] = ResourceValues.integerString(this, 2131427430)
        val repeatedKey = PremiumKeys.STRING_2131952210
        baseConfigurationMap[repeatedKey.key] = getString(2131952210)
        baseConfigurationMap[PremiumKeys.BOOL_2131034133.key] = ResourceValues.booleanString(this, 2131034133)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427429.key] = ResourceValues.integerString(this, 2131427429)
        baseConfigurationMap[PremiumKeys.STRING_2131951671.key] = getString(2131951671)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427434.key] = ResourceValues.integerString(this, 2131427434)
        baseConfigurationMap[PremiumKeys.STRING_2131951672.key] = getString(2131951672)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427336.key] = ResourceValues.integerString(this, 2131427336)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427425.key] = ResourceValues.integerString(this, 2131427425)
        baseConfigurationMap[repeatedKey.key] = getString(2131952210)
        baseConfigurationMap[PremiumKeys.BOOL_2131034136.key] = ResourceValues.booleanString(this, 2131034136)
        baseConfigurationMap[PremiumKeys.INTEGER_2131427440.key] = ResourceValues.integerString(this, 2131427440)
        baseConfigurationMap[PremiumKeys.BOOL_2131034122.key] = ResourceValues.booleanString(this, 2131034122)
        baseConfigurationMap[PremiumKeys.BOOL_2131034116.key] = ResourceValues.booleanString(this, 2131034116)
        baseConfigurationMap[PremiumKeys.STRING_2131951735.key] = getString(2131951735)
        baseConfigurationMap[PremiumKeys.BOOL_2131034138.key] = ResourceValues.booleanString(this, 2131034138)
        baseConfigurationMap[PremiumKeys.BOOL_2131034140.key] = ResourceValues.booleanString(this, 2131034140)
        baseConfigurationMap[PremiumKeys.BOOL_2131034128.key] = ResourceValues.booleanString(this, 2131034128)
        baseConfigurationMap[PremiumKeys.BOOL_2131034129.key] = ResourceValues.booleanString(this, 2131034129)
        baseConfigurationMap[PremiumKeys.STRING_2131952302.key] = getString(2131952302)

        // The six colour resource IDs are passed by position, so their order must match the
        // ThemeColors constructor parameters.
        val themeColors = ThemeColors(
            2131100572,
            2131100574,
            2131100575,
            2131100571,
            2131100576,
            2131100573
        )
        // Copies a resource string array into a Bundle under "test_advertising_ids"; null entries
        // are dropped by filterNotNull, so the stored array can be shorter than the resource
        // array.
        val testAdvertisingIds = Bundle().apply {
            val addToArray1: TypedArray = resources.obtainTypedArray(2130903044)
            val addToArray2: MutableList<String?> = ArrayList()
            val repeat1: Int = addToArray1.length()
            repeat(repeat1) { i ->
                addToArray2 += addToArray1.getString(i)
            }
            // The TypedArray must be recycled after reading and cannot be used afterwards, which
            // is why the strings are copied into the list first.
            addToArray1.recycle()

            putStringArray(
                "test_advertising_ids",
                addToArray2.filterNotNull().toTypedArray()
            )
        }

        // Declared without a value and assigned once below; it stays null when no activity
        // declares the intro action.
        val configIntro: Class<*>?
        // Resolves the single activity of this package declaring the given filter action, or null if none does
        val activitiesFromExtraFilter = { filterAction: String, singleMessage: String ->
            val parsedIntent = Intent(filterAction).setPackage(packageName)
            val options = PackageManager.MATCH_DEFAULT_ONLY
            val activities = packageManager.queryIntentActivities(parsedIntent, options)
            when {
                // Zero matches yields null, which lets optional activities fall back, while more
                // than one match throws IllegalStateException through error() with the given
                // message.
                activities.isEmpty() -> null
                activities.size > 1 -> error(singleMessage)
                else -> Class.forName(activities.single().activityInfo.name)
            }
        }

        // The intro activity is optional: with no matching activity, configIntro is null and is
        // passed to the configuration as is.
        configIntro = activitiesFromExtraFilter(
            "com.premiumhelper.INTRO_ACTIVITY",
            "PremiumHelper: Please configure only one activity class with filter" +
                " action <com.premiumhelper.INTRO_ACTIVITY>"
        )
        val mainActivities = packageManager.queryIntentActivities(
            Intent("com.premiumhelper.MAIN_ACTIVITY").setPackage(packageName),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // The main activity is required: zero matches throws here just like two or more do.
        if (mainActivities.size != 1) {
            throw IllegalStateException(
                "PremiumHelper: Please configure only one activity class with filter" +
                    " action <com.premiumhelper.MAIN_ACTIVITY>"
            )
        }
        // Class.forName loads the class by the name in the manifest entry and throws if that class
        // cannot be found.
        val configMain: Class<*> = Class.forName(mainActivities.single().activityInfo.name)
        // The warm splash activity is optional and falls back to the library's WarmSplashActivity
        // when no activity declares the action.
        val configWarmSplash: Class<*> = activitiesFromExtraFilter(
            "com.premiumhelper.WARM_SPLASH_ACTIVITY",
            "PremiumHelper: Please configure only one activity class with filter" +
                " action <com.premiumhelper.WARM_SPLASH_ACTIVITY>"
        ) ?: WarmSplashActivity::class.java

        // Validate the configured SKUs and links before handing them to Premium Helper
        val mainSkuKey = PremiumKeys.MAIN_OFFER_SKU
        // The main offer SKU is mandatory; a null or empty value stops startup.
        if (baseConfigurationMap[mainSkuKey.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeSkuKey = PremiumKeys.ONE_TIME_SKU
        val strikethroughSkuKey = PremiumKeys.ONETIME_OFFER_STRIKETHROUGH_SKU
        val oneTimeSku = baseConfigurationMap[oneTimeSkuKey.key]
        val strikethroughSku = baseConfigurationMap[strikethroughSkuKey.key]
        // A null one-time or strikethrough SKU is allowed here, but an empty one is not. For
        // example, one-time "a" with strikethrough "" throws at this check before the pairing
        // check runs.
        if ((oneTimeSku != null && oneTimeSku.isEmpty()) ||
            (strikethroughSku != null && strikethroughSku.isEmpty())
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // A one-time SKU needs a strikethrough partner. A strikethrough SKU with no one-time SKU
        // (null) passes both checks.
        if (!oneTimeSku.isNullOrEmpty() && strikethroughSku.isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        // The terms and privacy links are both required; either one missing or empty throws.
        if (baseConfigurationMap[PremiumKeys.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (baseConfigurationMap[PremiumKeys.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        // Only "APPLOVIN" and "ADMOB" get unit-ID checks; any other provider value, or none, skips
        // this validation.
        when (baseConfigurationMap[PremiumKeys.ADS_PROVIDER.key]) {
            "APPLOVIN" -> {
                // takeIf keeps a key only when its value is null or empty, so missingIds lists
                // just the absent unit keys in declaration order. For example, if only the second
                // unit is empty, the message names only that key.
                val missingIds = listOfNotNull(
                    PremiumKeys.APPLOVIN_AD_UNIT_2131951654.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.APPLOVIN_AD_UNIT_2131951656.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.APPLOVIN_AD_UNIT_2131951655.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.APPLOVIN_AD_UNIT_2131951657.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.APPLOVIN_AD_UNIT_2131951658.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() }
                )
                if (missingIds.isNotEmpty()) {
                    throw IllegalArgumentException("PremiumHelper: ads_provider is set to APPLOVIN but the following ad unit IDs are not defined locally: $missingIds")
                }
            }

            "ADMOB" -> {
                // The same pattern checks the four AdMob unit IDs: banner, interstitial, native
                // and rewarded.
                val missingIds = listOfNotNull(
                    PremiumKeys.ADMOB_BANNER_ID.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.ADMOB_INTERSTITIAL_ID.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.ADMOB_NATIVE_ID.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() },
                    PremiumKeys.ADMOB_REWARDED_ID.key.takeIf { baseConfigurationMap[it].isNullOrEmpty() }
                )
                if (missingIds.isNotEmpty()) {
                    throw IllegalArgumentException("PremiumHelper: ads_provider is set to ADMOB but the following ad unit IDs are not defined locally: $missingIds")
                }
            }
        }

        // Lastly, let's build the configuration
        val phConfiguration = PremiumHelperConfiguration(
            configMain,
            configIntro,
            configWarmSplash,
            null,
            IntArray(0),
            IntArray(0),
            IntArray(0),
            isAdsEnabled,
            isAdsEnabled,
            themeColors,
            testAdvertisingIds,
            baseConfigurationMap,
            null
        )

        // Initialize Premium Helper once
        if (PremiumHelper.Q == null) {
            // Double-checked creation: the outer test avoids taking the lock once Q is set, and
            // the inner test stops a second instance when two threads pass the outer test
            // together.
            synchronized(premiumHelper) {
                if (PremiumHelper.Q == null) {
                    // The start timestamp is recorded only when the tracker already holds startup
                    // data; otherwise nothing is written.
                    val startupData = StartupPerformanceTracker.getInstance().startupData
                    if (startupData != null) {
                        startupData.phStartTimestamp = System.currentTimeMillis()
                    }
                    val helper = PremiumHelper(this, phConfiguration)
                    // Q is assigned before analytics and init() are called, so any getInstance
                    // call made from within init sees this instance.
                    PremiumHelper.Q = helper
                    helper.analytics.logEvent("App_create_start")
                    helper.init()
                }
            }
        }

        // Runs only when AppInfo.adsEnabled is true. It relies on the singleton created above and
        // replaces the SKUs and capping values in the live configuration after init has run.
        if (AppInfo.adsEnabled) {
            premiumHelper.getInstance().configuration.override(mainSkuKey.key, "s1_v1t0_10000_trial_7d_yearly")
            val helper = premiumHelper.getInstance()
            helper.configuration.override(oneTimeSkuKey.key, "test_premium_v1_trial_7d_yearly")
            helper.configuration.override(strikethroughSkuKey.key, "test_premium_v1_trial_7d")
            premiumHelper.getInstance().configuration.override("interstitial_capping_seconds", 99999)
            premiumHelper.getInstance().configuration.override("happy_moment_capping_seconds", 0)
        }

        // Called after the helper is set up.
        ProxyUtil.initialize(this)

        // Theme handling reads theme_selection (default 0) and stores the matching style ID under
        // "theme" in the same "pref" file.
        val prefs: SharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        prefs.getString("lang", "")!!
        val themeSelection = prefs.getInt("theme_selection", 0)
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
        // 0 follows the system night mode, 1 forces the light AppTheme and 2 the dark one; any
        // other stored value leaves "theme" unchanged.
        when (themeSelection) {
            0 -> {
                // Follow the system night mode
                when (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) {
                    UI_MODE_NIGHT_UNDEFINED -> {
                        editor.putInt("theme", R.style.AppTheme)
                        // commit writes synchronously on the calling thread, so the stored theme
                        // is in place before onCreate returns.
                        editor.commit()
                    }

                    UI_MODE_NIGHT_NO -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                    }

                    UI_MODE_NIGHT_YES -> {
                        editor.putInt("theme", R.style.AppTheme_Dark)
                        editor.commit()
                    }
                }
            }

            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
            }

            2 -> {
                editor.putInt("theme", R.style.AppTheme_Dark)
                editor.commit()
            }
        }
    }
}
