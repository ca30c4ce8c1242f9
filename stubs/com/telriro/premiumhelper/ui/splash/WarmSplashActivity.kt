// Stand-in for PremiumHelper's ui.splash.WarmSplashActivity (library not served): the warm-start splash, which simply closes.
package com.telriro.premiumhelper.ui.splash

import android.app.Activity
import android.os.Bundle

open class WarmSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
