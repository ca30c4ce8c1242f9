/*
 * Records the language picked in the radio group, applies it as the app-wide locale, saves it in
 * preferences and then moves on to the next screen. The chosen tag is written into the shared
 * langRef holder, so whoever created this listener sees the same value afterwards. After saving,
 * the stored welcome_done flag picks where to go: the introduction screen on first run, otherwise
 * the home screen.
 */
package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.util2.setIntroComplete
import app.util2.setRateFlag
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.IntroductionActivity
import com.dalnetra.library.LanguageActivity
import com.dalnetra.library.R
import kotlin.jvm.internal.Ref
import java.util.Objects

class LanguageClickListener(
    val activity: LanguageActivity,
    val langRef: Ref.ObjectRef<String>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If no listed button is checked, langRef.element keeps the value it already held.
        when (activity.findViewById<RadioGroup>(R.id.radiogroup).checkedRadioButtonId) {
            R.id.rb_en -> langRef.element = "en"
            R.id.rb_it -> langRef.element = "it"
            R.id.rb_es -> langRef.element = "es"
            R.id.rb_nl -> langRef.element = "nl"
            R.id.rb_fr -> langRef.element = "fr"
            R.id.rb_ru -> langRef.element = "ru"
            R.id.rb_de -> langRef.element = "de"
            R.id.rb_pl -> langRef.element = "pl"
            R.id.rb_pt -> langRef.element = "pt-BR"
            R.id.rb_hi -> langRef.element = "hi"
            R.id.rb_zh -> langRef.element = "zh-CN"
            R.id.rb_ar -> langRef.element = "ar"
        }

        // Tags with a region, such as "pt-BR" and "zh-CN", are parsed as full BCP 47 tags, so the
        // region stays part of the locale.
        val selectedLocales = LocaleListCompat.forLanguageTags(langRef.element)
        Objects.requireNonNull(selectedLocales)
        // AppCompat hands the locales to the platform LocaleManager on API 33 and up, and below
        // that stores them and pushes them to each live delegate.
        AppCompatDelegate.setApplicationLocales(selectedLocales)

        val pref =
            activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val edit = pref.edit()
        // commit writes synchronously, so the language is stored before either activity starts or
        // this one finishes.
        edit.putString("lang", langRef.element as String)
        edit.commit()
        val pref2 =
            activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        var intent: Intent
        // A missing welcome_done key reads as 0 and counts as the first run.
        if (pref2.getInt("welcome_done", 0) == 0) {
            intent = Intent(activity, IntroductionActivity::class.java)
            setRateFlag()
            activity.startActivity(intent)
            activity.finish()
        } else {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity before home starts, so Back from home does not return to the language
            // screen.
            activity.finishAffinity()
            intent = Intent(activity, HomeActivity::class.java)
            setIntroComplete(true)
            activity.startActivity(intent)
        }

    }
}
