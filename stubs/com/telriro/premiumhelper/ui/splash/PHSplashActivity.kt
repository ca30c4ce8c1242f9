// Stand-in for PremiumHelper's ui.splash.PHSplashActivity (library not served), the launcher: opens the configured
// INTRO activity while "intro_complete" is unset, else the MAIN activity, then finishes.
package com.telriro.premiumhelper.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telriro.premiumhelper.PremiumHelper

open class PHSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ph = PremiumHelper.getInstance()
        val intro = ph.appConfig.introActivityClass
        val next = if (intro != null && !ph.preferences.getBoolean("intro_complete", false)) intro else ph.appConfig.mainActivityClass
        startActivity(Intent(this, next))
        finish()
    }
}
