/*
 * Shares the text held in the ref as plain text through the system chooser. The ref is read on
 * every click, so it sends whatever was stored there last.
 */
package app.recipe.ui

import android.content.Intent
import android.view.View
import com.dalnetra.library.FavoriteDetailActivity
import com.telriro.premiumhelper.PremiumHelper
import kotlin.jvm.internal.Ref

class FavoriteShareClickListener(val activity: FavoriteDetailActivity, val shareText: Ref.ObjectRef<String>) : View.OnClickListener {
    override fun onClick(v: View) {
        val myIntent = Intent(Intent.ACTION_SEND)
        myIntent.putExtra(Intent.EXTRA_TEXT, shareText.element)
        myIntent.type = "text/plain"
        // Called before the chooser is launched, so the helper ignores the next app start.
        PremiumHelper.getInstance().ignoreNextAppStart()
        val shareIntent = Intent.createChooser(myIntent, null)
        activity.startActivity(shareIntent)
    }
}
