package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RadioGroup
import app.util2.Util
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.IntroductionActivity
import com.dalnetra.library.LanguageActivity
import com.dalnetra.library.R
import java.lang.ref.WeakReference
import java.util.Objects

/**
 * Saves the chosen language, applies it as the app locale, then opens the intro on first run or
 * the home screen otherwise.
 */
class LanguageClickListener(
    val activity: LanguageActivity,
    val langRef: kotlin.jvm.internal.D_2,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If no listed button is checked, langRef.b keeps the value it already held.
        when (activity.findViewById<RadioGroup>(R.id.radiogroup).checkedRadioButtonId) {
            R.id.rb_en -> langRef.b = "en"
            R.id.rb_it -> langRef.b = "it"
            R.id.rb_es -> langRef.b = "es"
            R.id.rb_nl -> langRef.b = "nl"
            R.id.rb_fr -> langRef.b = "fr"
            R.id.rb_ru -> langRef.b = "ru"
            R.id.rb_de -> langRef.b = "de"
            R.id.rb_pl -> langRef.b = "pl"
            R.id.rb_pt -> langRef.b = "pt-BR"
            R.id.rb_hi -> langRef.b = "hi"
            R.id.rb_zh -> langRef.b = "zh-CN"
            R.id.rb_ar -> langRef.b = "ar"
        }

        val selectedLocales = q1.h_2.a(langRef.b as String)
        Objects.requireNonNull(selectedLocales)
        // On API 33 and up the locales go to the platform LocaleManager; below that they are
        // stored in i.e_2.d and pushed to each delegate.
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = i.e_2.k()
            if (localeManager != null) {
                i.e_2.b_2.b(localeManager, i.e_2.a_2.a(selectedLocales.a.a.toLanguageTags()))
            }
        } else if (selectedLocales != i.e_2.d) {
            // The lock covers both the stored locales and the walk over the delegate list.
            synchronized(i.e_2.i_4) {
                i.e_2.d = selectedLocales
                // let every live delegate pick up the new locales
                val iterator = i.e_2.h_4.a_2()
                while (iterator.hasNext()) {
                    // Delegates are held weakly; a cleared reference yields null and is skipped.
                    val delegate = (iterator.next() as WeakReference<*>).get() as i.e_2?
                    delegate?.d()
                }
            }
        }

        val pref =
            activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val edit = pref.edit()
        edit.putString("lang", langRef.b as String)
        // commit() writes synchronously, so the language is saved before the activity finishes or
        // the task is cleared.
        edit.commit()
        val pref2 =
            activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        var intent: Intent
        // A welcome_done of 0, or no value at all, counts as first run.
        if (pref2.getInt("welcome_done", 0) == 0) {
            intent = Intent(activity, IntroductionActivity::class.java)
            Util.setRateFlag()
            activity.startActivity(intent)
            activity.finish()
        } else {
            activity.finishAffinity()
            intent = Intent(activity, HomeActivity::class.java)
            Util.setIntroComplete(true)
            activity.startActivity(intent)
        }

    }
}
