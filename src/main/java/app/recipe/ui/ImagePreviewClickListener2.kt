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

class ImagePreviewClickListener2(
    val activity: FavoriteDetailActivity,
    val imageUrl: String?,
    val paths: ArrayList<String>,
    val titles: ArrayList<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val imageurl = activity.imageurl

        val webWiew = WebView(activity)
        webWiew.webViewClient = PrintWebViewClient3(activity)

        val bm = Ref.ObjectRef<Bitmap>()

        // The image is prepared and printed off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            WebViewPrintCoroutine(this, bm, webWiew, imageurl, paths, titles, imageUrl.toString(), activity).print()
        }
    }
}
