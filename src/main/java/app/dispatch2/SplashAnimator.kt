/*
 * Adapter for several callback interfaces, where `target` is cast to whatever each call needs.
 * onExitAnimationEnd sizes the splash icon view to the larger side of the system icon. It then
 * fades in the app name and, after that, the progress bar. accept stores a timestamped entry on
 * its owner and forwards it once its time reaches the owner's start time. apply chooses one of two
 * ad conversions by `kind`; the other overrides forward straight to the target.
 */
package app.dispatch2

import android.animation.AnimatorSet
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.applovin.impl.h5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.util.concurrent.Executor

import yads.km
import yads.kz
import yads.qv2

class SplashAnimator(val target: Any, val kind: Int) :
    kz,
    e2.f_2<Any?>,
    Continuation<Any?, Any?>,
    r.a_2<Any?, Any?>,
    T6.d_2<Any?> {

    fun onExitAnimationEnd(splashScreenViewProvider: s1.e_2) {
        val icon = splashScreenViewProvider.a.b()
        // For example, a 96×120 icon gives 120 for both width and height, while a 0×0 icon leaves
        // the view's size unchanged.
        val dimension = Math.max(icon.width, icon.height)
        val marginExit = dimension.takeIf { it > 0 }
        val h = target as wa.h_2
        if (marginExit != null) {
            val iconView = h.e.value as ImageView
            // A view with no layout params throws here instead of being resized.
            val layoutParams = iconView.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.width = marginExit
            layoutParams.height = marginExit
            iconView.layoutParams = layoutParams
        }

        val appName = h.f.value as TextView
        val fade = ya.g_2.a(appName, 0.0f, 1.0f)
        fade.duration = 500L
        fade.interpolator = AccelerateDecelerateInterpolator()

        val progress = h.c.value as ProgressBar
        val progressFade = ya.g_2.a(progress, 0.0f, 1.0f)
        progressFade.duration = 300L
        progressFade.interpolator = AccelerateDecelerateInterpolator()

        val animatorSet = AnimatorSet()
        // The progress fade starts only after the 500 ms name fade ends, so the full sequence runs
        // 800 ms.
        animatorSet.playSequentially(fade, progressFade)
        animatorSet.addListener(wa.h_2.a(splashScreenViewProvider, h))
        ya.g_2.b(animatorSet, h.a.lifecycle, androidx.lifecycle.m_2.a_2.ON_STOP)
        animatorSet.start()
    }

    override fun accept(value: Any?) {
        val item = value as Z2.c_2
        val owner = target as Z2.k_2
        val time = item.b
        val bytes = Z2.b_2.a(item.a, item.c)
        val entry = Z2.k_2.a_2(bytes, time)
        // Every entry is kept in c, even one too early to be forwarded.
        owner.c.add(entry)
        val startTime = owner.j
        // -9223372036854775807L marks an unset start time
        if (startTime == -9223372036854775807L || item.b >= startTime) {
            // A time equal to the start time is forwarded; for example, with a start of 1000,
            // times 1000 and 1200 pass, while 999 is only stored.
            owner.a(entry)
        }
    }

    /**
     * kind 3 selects the AdDataHolder conversion, and any other kind selects the native ad one.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        3 -> com.applovin.impl.sdk.ad.b_2.a(target as AdDataHolder, value as h5_2)
        else -> AppLovinNativeAdImpl.b(target as AppLovinNativeAdImpl, value as h5_2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(componentContainer: T6.v_2): Any? {
        return r7.e_2(
            componentContainer.a(Context::class.java),
            componentContainer.a(G6.f_2::class.java).f(),
            componentContainer.d(T6.u_2.a(r7.f_2::class.java)),
            componentContainer.e(E7.h_2::class.java),
            componentContainer.g(target as T6.u_2<Any?>) as Executor
        )
    }

    override fun e() {
        qv2.a(target as km)
    }

    /**
     * The incoming task's result is ignored; the continuation yields whatever task the target's
     * call returns.
     */
    override fun then(task: Task<Any?>): Any? = (target as Z6.o_2).call() as Task<*>
}
