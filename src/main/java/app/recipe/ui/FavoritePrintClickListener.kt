/*
 * On click, it builds a WebView on the main thread with a client that prints once a page finishes.
 * It then hands that WebView, an empty bitmap holder, the image URL and the recipe text to
 * WebViewPrintCoroutine on the IO dispatcher.
 */
package app.recipe.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.dalnetra.library.FavoriteDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class FavoritePrintClickListener(
    val activity: FavoriteDetailActivity,
    val title: String?,
    val ingredients: ArrayList<String>,
    val directions: ArrayList<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read when the user clicks, so it is the activity's current image URL.
        val imageurl = activity.imageurl

        val webView = WebView(activity)
        webView.webViewClient = FavoritePrintWebViewClient(activity)

        val bitmapRef = Ref.ObjectRef<Bitmap>()

        // The image is prepared and printed off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            // A null title reaches the print step as the text "null" through toString().
            WebViewPrintCoroutine(this, bitmapRef, webView, imageurl, ingredients, directions, title.toString(), activity).print()
        }
    }
}
