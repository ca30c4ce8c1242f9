package com.dalnetra.library

import android.content.Context
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import app.recipe.ui.LanguageClickListener

import kotlin.jvm.internal.Ref

/**
 * Language choice: the intro activity PremiumHelper opens on the first start, also reached from the
 * settings screen. The button saves the checked language and goes on to the intro or home.
 */
class LanguageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
        setTheme(sharedPref.getInt("theme", R.style.AppTheme))
        setContentView(R.layout.activity_language)

        // The current language is kept when no radio button is checked.
        val lang = Ref.ObjectRef<String>()
        lang.element = sharedPref.getString("lang", "en").toString()

        findViewById<Button>(R.id.language_continue).setOnClickListener(LanguageClickListener(this, lang))
    }
}
