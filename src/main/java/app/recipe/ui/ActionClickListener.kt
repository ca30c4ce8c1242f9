package app.recipe.ui

import android.content.Intent
import android.view.View
import app.recipe.adapter.TextItemAdapter
import com.dalnetra.library.MyRecipeDetailActivity
import java.io.Serializable

/**
 * kind 0 shares text: owner is MyRecipeDetailActivity and data holds the text in b. Any other kind
 * passes data as a String to the TextItemAdapter's onItemClick.
 */
class ActionClickListener(
    val owner: Any,
    val data: Serializable,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val payload = data
        val target = owner
        when (kind) {
            0 -> {
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", (payload as kotlin.jvm.internal.D_2).b as String)
                intent.type = "text/plain"
                val chooser = Intent.createChooser(intent, null as CharSequence?)
                com.telriro.premiumhelper.b_2.a_2.a().g()
                (target as MyRecipeDetailActivity).startActivity(chooser)
            }
            else -> {
                (target as TextItemAdapter).onItemClick.invoke(payload as String)
            }
        }
    }
}
