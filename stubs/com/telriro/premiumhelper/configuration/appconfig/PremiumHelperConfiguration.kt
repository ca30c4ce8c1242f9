// Stand-in for PremiumHelper's configuration.appconfig.PremiumHelperConfiguration (library not served): the settings the app hands over.
package com.telriro.premiumhelper.configuration.appconfig

import android.os.Bundle

class PremiumHelperConfiguration(
    val mainActivityClass: Class<*>,
    val introActivityClass: Class<*>?,
    val warmSplashActivityClass: Class<*>,
    val relaunchActivityClass: Class<*>?,
    val startLikeProLayouts: IntArray,
    val relaunchLayouts: IntArray,
    val oneTimeOfferLayouts: IntArray,
    val adsEnabled: Boolean,
    val adsPersonalized: Boolean,
    val themeColors: Any?,
    val testAdvertisingIds: Bundle,
    val configMap: Map<String, String>,
    val extra: Any?
)
