/*
 * On a click, shares the text held in the shared reference as plain text through the system
 * chooser, after telling the helper singleton to ignore the next app start.
 */
package app.recipe.ui

import android.content.Intent
import android.view.View
import com.dalnetra.library.DetailActivity
import kotlin.jvm.internal.Ref

class DetailShareClickListener(
    private val activity: DetailActivity,
    private val shareTextRef: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The reference is read at click time, so text stored after the listener was built is
            // what gets sent.
            putExtra(Intent.EXTRA_TEXT, shareTextRef.element)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        com.telriro.premiumhelper.PremiumHelper.getInstance().ignoreNextAppStart()
        activity.startActivity(shareIntent)
    }
}
