package app.util2

import R9.s_2
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.b_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

var counter = 0

fun getConfigString(key: String, default: String): String {
    val config = b_2.a_2.a().j
    return config.d(config, key, default)
}

fun isPremium(): Boolean {
    return b_2.a_2.a().e.j()
}

fun showHappyMoment(appCompatActivity: AppCompatActivity, minIntervalThresholdSeconds: Int) {
    Je.a_2.a.a("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
    val premiumHelper = b_2.a_2.a()
    (premiumHelper.t.a as AtomicBoolean).set(true)
    // The coroutine is tied to the activity's lifecycleScope and is cancelled when the activity is
    // destroyed.
    appCompatActivity.lifecycleScope.launch(
        block = s_2(minIntervalThresholdSeconds, premiumHelper, appCompatActivity, -1, null, null)
    )
}

fun contactSupport(activity: Activity) {
    val supportManager = b_2.a_2.a().G
    val config = supportManager.b
    val email = config.g(R9.e_2.PH_SUPPORT_EMAIL)
    // Both the regular and the VIP support addresses are passed.
    supportManager.e(activity, email, config.g(R9.e_2.PH_SUPPORT_VIP_EMAIL))
}

fun logEvent(name: String) {
    b_2.a_2.a().n.l(name)
}

fun startIntroFirst() {
    b_2.a_2.a().f
    // This differs from startIntroSecond only in the argument, 1 versus 2.
    i.e_2.C(1)
}

fun startIntroSecond() {
    b_2.a_2.a().f
    i.e_2.C(2)
}

fun setIntroComplete(result: Boolean) {
    val premiumHelper = b_2.a_2.a()
    premiumHelper.e.p("intro_complete", result)
    // The event is sent only on completion. The step count is always reported as 0.
    if (result) {
        val analytics = premiumHelper.n
        analytics.a.c(
            "Intro_complete",
            mapOf("number_of_intro_steps" to 0)
        )
    }
}

fun launchOffer(activity: Activity, offerType: String) {
    b_2.a_2.a().J.b(activity, offerType)
}

fun setRateFlag() {
    b_2.a_2.a().u.h = true
}
