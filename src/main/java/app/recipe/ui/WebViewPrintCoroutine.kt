/*
 * Builds a printable HTML page for a recipe and loads it into a WebView. The suspend print fetches
 * the image at url through Glide into bitmapRef, then launches the inner class on the main
 * dispatcher. The inner class assembles the title, an optional inline image, the ingredients and
 * the directions, loads the page, and hands the WebView to the calling activity. The bitmap must
 * be stored before the inner print runs, and the WebView is touched only on the main thread.
 */
package app.recipe.ui

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.appcompat.app.AppCompatActivity
import com.dalnetra.library.FavoriteDetailActivity
import com.dalnetra.library.MyRecipeDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref

class WebViewPrintCoroutine(private val scope: CoroutineScope, private val bitmapRef: Ref.ObjectRef<Bitmap>, private val webView: WebView, private val url: String, private val ingredientFormatted: ArrayList<String>, private val dirFormatted: ArrayList<String>, private val title: String, private val activity: AppCompatActivity) {
    class PrintHtmlCoroutine(private val bitmapRef: Ref.ObjectRef<Bitmap>, private val ingredientFormatted: ArrayList<String>, private val dirFormatted: ArrayList<String>, private val title: String, private val webView: WebView, private val activity: AppCompatActivity) {
        /**
         * The image is embedded only on Android 10 (API 29) and above; on older versions the page
         * has no image.
         */
        fun print() {
            var bitmapString = ""

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The image is compressed as JPEG at quality 90, then Base64-encoded into a
                    // data URL.
                    bitmapRef.element?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    val url = "data:image/png;base64,$encoded"
                    // The style caps the image at the page width, while the width attribute asks
                    // for 300 pixels.
                    bitmapString = "<style>\n" +
                            "img {\n" +
                            "  max-width: 100%;\n" +
                            "  height: auto;\n" +
                            "}\n" +
                            "</style>" + "<img src=\"" + url + "\" width=\"300\"><br><br>"
                } catch (_: Exception) {

                }
            }

            // Each entry is followed by two line breaks. For example, ["2 eggs","1 cup milk"]
            // becomes "2 eggs<br><br>1 cup milk<br><br>".
            var ingredientString = ""
            for (i in ingredientFormatted) {
                ingredientString += "$i<br><br>"
            }
            var directionString = ""
            for (i in dirFormatted) {
                directionString += "$i<br><br>"
            }
            // The title and the entries are inserted as raw HTML, so any markup they contain is
            // rendered.
            val html = (
                    """
            <html><body>
            <center>
            <h2><u>
            $title
            </u>
            </h2>
            <br>
            $bitmapString
            <h3>
            INGREDIENTS REQUIRED
            </h3>
            </center>
            """ + ingredientString + """
            <br>
            <h3><center>
            DIRECTIONS TO PREPARE
            </h3></center>
            """ + directionString + """
            </body></html>
            """
                    )
            val htmlDocument = html.trimIndent()
            // No base URL is given, so the page relies only on the inline data image.
            webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null)
            // Any activity that is not a FavoriteDetailActivity is cast to MyRecipeDetailActivity;
            // the activity keeps the loaded WebView in printWebView.
            if (activity is FavoriteDetailActivity) activity.printWebView = webView else (activity as MyRecipeDetailActivity).printWebView = webView
        }
    }

    //print format
    suspend fun print() {
        // submit().get() blocks the calling thread until the image loads and throws if the load
        // fails, so this must run off the main thread.
        bitmapRef.element = Glide.with(webView).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get()
        // The HTML step is launched rather than awaited, so print returns before the page is
        // loaded.
        scope.launch(Dispatchers.Main) {
            PrintHtmlCoroutine(bitmapRef, ingredientFormatted, dirFormatted, title, webView, activity).print()
        }
    }
}
