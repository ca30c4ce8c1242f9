/*
 * Sends the page loaded into the WebView to the Android print service as soon as loading finishes.
 * The WebView keeps handling its own link navigation.
 */
package app.recipe.ui

import android.content.Context
import android.print.PrintAttributes
import android.webkit.WebView
import android.webkit.WebViewClient
import android.print.PrintManager
import com.dalnetra.library.FavoriteDetailActivity
import com.dalnetra.library.R

class FavoritePrintWebViewClient(private val activity: FavoriteDetailActivity): WebViewClient() {

    /**
     * This runs after every finished page load, so each load of the view starts a new print job.
     */
    override fun onPageFinished(view: WebView, url: String) {
        val printManager =
            activity.getSystemService(Context.PRINT_SERVICE) as PrintManager

        // The job name is the app name, "_", the current epoch milliseconds and ".pdf", so each
        // job name is distinct.
        val jobName: String = activity.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".pdf"

        // Get a print adapter instance
        val printAdapter = view.createPrintDocumentAdapter(jobName)

        // Create a print job with name and adapter instance
        printManager.print(
            jobName,
            printAdapter,
            PrintAttributes.Builder().build()
        )
    }

    /**
     * Returning false lets the WebView load the URL itself instead of passing it to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }

}
