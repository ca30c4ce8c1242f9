// Stand-in for AppIntro's com.github.appintro.AppIntroFragment (not served, see AppIntro.kt): a slide with title, image and
// description on a coloured background. The font resource arguments are taken and not applied.
package com.github.appintro

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {
    /**
     * The slide is built in code, with fixed sizes of 24 sp for the title and 16 sp for the
     * description, instead of being inflated from the library's layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        fun text(key: String, color: String, sp: Float) = TextView(context).apply {
            text = args.getCharSequence(key)
            setTextColor(args.getInt(color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(args.getInt("bgColor"))
            addView(text("title", "titleColor", 24f))
            addView(ImageView(context).apply { setImageResource(args.getInt("imageDrawable")) })
            addView(text("description", "descColor", 16f))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: CharSequence?, description: CharSequence?, imageDrawable: Int, backgroundColor: Int,
            titleColor: Int, descriptionColor: Int, titleTypefaceFontRes: Int, descriptionTypefaceFontRes: Int
        ) = AppIntroFragment().apply {
            arguments = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("description", description)
                putInt("imageDrawable", imageDrawable)
                putInt("bgColor", backgroundColor)
                putInt("titleColor", titleColor)
                putInt("descColor", descriptionColor)
            }
        }
    }
}
