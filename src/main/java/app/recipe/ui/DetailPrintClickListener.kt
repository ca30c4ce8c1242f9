/*
 * On a click, builds an offscreen WebView with the print client and hands it, with the image URL,
 * ingredients, directions and title, to a print task launched on the IO dispatcher.
 */
package app.recipe.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.dalnetra.library.DetailActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DetailPrintClickListener(
    private val activity: DetailActivity,
    private val title: String,
    private val ingredients: ArrayList<*>,
    private val directions: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val imageUrl: String = activity.imageurl
        val webView = WebView(activity)
        webView.webViewClient = DetailPrintWebViewClient(activity)
        // An empty holder that the print task fills in.
        val bitmapRef = Ref.ObjectRef<Bitmap>()
        // Both list casts are unchecked, so a non-String element fails only where the task reads
        // it.
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO) {
            WebViewPrintTask(bitmapRef, webView, imageUrl, ingredients as ArrayList<String>, directions as ArrayList<String>, title, activity).run(this)
        }
    }
}
