package app.recipe.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.dalnetra.library.DetailActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebImageClickListener(
    private val activity: DetailActivity,
    private val title: String,
    private val urls: ArrayList<*>,
    private val thumbnails: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The image URL is read from the activity when the user clicks, not when the listener is
        // created.
        val imageUrl: String = activity.imageurl
        // WebView has to be created on the UI thread, so it is built here before the work moves to
        // the IO dispatcher.
        val webView = WebView(activity)
        webView.webViewClient = PrintWebViewClient2(activity)
        // An empty holder that the print task fills in.
        val bitmapRef = Ref.ObjectRef<Bitmap>()
        // The job runs in GlobalScope, so closing the activity does not cancel it.
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO) {
            WebViewPrintTask(bitmapRef, webView, imageUrl, urls as ArrayList<String>, thumbnails as ArrayList<String>, title, activity).run(this)
        }
    }
}
