package app.recipe.ui

import android.content.Intent
import android.view.View
import com.dalnetra.library.MyRecipeDetailActivity
import java.io.Serializable

/**
 * kind 0 shares text: owner is MyRecipeDetailActivity and data is the text. (The other kind, a
 * TextItemAdapter of another version, is left out.)
 */
class MyRecipeShareClickListener(
    val owner: Any,
    val data: Serializable,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", data as String)
                intent.type = "text/plain"
                val chooser = Intent.createChooser(intent, null as CharSequence?)
                com.telriro.premiumhelper.PremiumHelper.getInstance().ignoreNextAppStart()
                (owner as MyRecipeDetailActivity).startActivity(chooser)
            }
        }
    }
}
