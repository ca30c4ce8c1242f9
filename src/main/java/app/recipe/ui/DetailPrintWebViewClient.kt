/*
 * Prints the page a WebView has just loaded by handing a print adapter for it to the system print
 * service. Every finished page load starts a new print job, and links open inside the same
 * WebView.
 */
package app.recipe.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R

@Suppress("DEPRECATION")
class DetailPrintWebViewClient(private val activity: DetailActivity) :
    WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        val printManager =
            activity.getSystemService(Context.PRINT_SERVICE)
                    as PrintManager
        // The job name is the app name, an underscore, the current epoch milliseconds and ".pdf",
        // for example "Recipes_1700000000000.pdf" when the app name is "Recipes".
        val jobName =
            activity.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".pdf"
        val printAdapter =
            view.createPrintDocumentAdapter(jobName)
        // Default print attributes leave paper size and similar settings to the system print
        // dialog.
        printManager.print(
            jobName,
            printAdapter,
            PrintAttributes.Builder().build()
        )
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning false lets the WebView load the URL itself, so onPageFinished runs for it and
        // prints it too.
        return false
    }
}
