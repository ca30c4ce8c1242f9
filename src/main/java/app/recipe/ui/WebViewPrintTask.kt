/*
 * Builds a printable HTML page for a recipe and loads it into a WebView. It first fetches the
 * recipe image as a bitmap with Glide, which blocks the calling thread. Then, on the main thread,
 * it puts the title, the image as an inline base64 data URI, the ingredients and the directions
 * into one HTML string. Finally it loads that string into the WebView and stores the view on the
 * activity.
 */
package app.recipe.ui

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalnetra.library.DetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref

/**
 * bitmapHolder is a shared mutable slot, so the loaded bitmap can be read by whoever passed it in.
 */
class WebViewPrintTask(
    private val bitmapHolder: Ref.ObjectRef<Bitmap>,
    private val webView: WebView,
    private val imageUrl: String,
    private val ingredients: ArrayList<String>,
    private val directions: ArrayList<String>,
    private val title: String,
    private val activity: DetailActivity
) {
    fun run(scope: CoroutineScope) {
        // Glide's submit().get() waits for the load and must not run on the main thread. A failed
        // load throws here, before any HTML is built.
        bitmapHolder.element = Glide.with(webView).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL).load(imageUrl)
            .submit().get()
        val uiDispatcher = Dispatchers.Main
        // WebView calls must run on the main thread, so the HTML is built and loaded inside this
        // Main coroutine.
        scope.launch(uiDispatcher) {
            var imageHtml = ""
            // Below Android Q imageHtml stays empty and the printout has no image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    val baos = ByteArrayOutputStream()
                    // The bitmap is compressed to JPEG at quality 90. If the slot is null, nothing
                    // is written and the byte array stays empty.
                    bitmapHolder.element?.compress(Bitmap.CompressFormat.JPEG, 90, baos)
                    val byteArray = baos.toByteArray()
                    imageHtml =
                        "data:image/png;base64," +
                                Base64.encodeToString(
                                    byteArray,
                                    Base64.DEFAULT
                                )
                    // The CSS keeps the 300-pixel image from overflowing the page width, and the
                    // two breaks separate it from the headings.
                    imageHtml =
                        "<style>\nimg {\n  max-width: 100%;\n  height: auto;\n}\n</style><img src=\"$imageHtml\" width=\"300\"><br><br>"
                } catch (e: Exception) {
                    // the image is left out of the printout
                }
            }
            var ingredientsValue = ""
            // Each entry is followed by two breaks, so ["2 eggs", "1 cup milk"] becomes "2
            // eggs<br><br>1 cup milk<br><br>". Entries go in unescaped, so any markup in them
            // renders.
            for (i in ingredients.indices) {
                ingredientsValue += ingredients[i] + "<br><br>"
            }
            var directionsValue = ""
            for (i in directions.indices) {
                directionsValue += directions[i] + "<br><br>"
            }
            // trimIndent removes the common leading indent, so the page text starts with the html
            // tag.
            val html = """
            <html><body>
            <center>
            <h2><u>
            $title
            </u>
            </h2>
            <br>
            $imageHtml
            <h3>
            INGREDIENTS REQUIRED
            </h3>
            </center>
            $ingredientsValue
            <br>
            <h3><center>
            DIRECTIONS TO PREPARE
            </h3></center>
            $directionsValue
            </body></html>
            """.trimIndent()
            // With a null base URL, the page has no base address. The image needs none because it
            // is inline data.
            webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null)
            // The activity now refers to the WebView that holds the loaded print page.
            activity.webView = webView
        }
    }
}
