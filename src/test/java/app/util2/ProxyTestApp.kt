package app.util2

import android.app.Activity
import android.os.Bundle
import app.recipe.ui.BaseRecipeApplication
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

/**
 * The app's Application type with only the start-up the proxy rests on (PremiumHelper ready); the
 * full start needs every screen.
 */
class ProxyTestApp : BaseRecipeApplication() {
    override fun onCreate() {
        val config = PremiumHelperConfiguration(
            Activity::class.java, null, Activity::class.java, null, IntArray(0), IntArray(0), IntArray(0),
            false, false, null, Bundle(), emptyMap(), null
        )
        PremiumHelper.Q = PremiumHelper(this, config).also { it.init() }
    }
}
