/*
 * Prints a WebView's page once it finishes loading by handing the system print service a print
 * adapter built from that WebView. The job name joins the app name and the current time in
 * milliseconds.
 */
package app.recipe.ui

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R

class MyRecipePrintWebViewClient(private val activity: MyRecipeDetailActivity) : WebViewClient() {

    /**
     * Returning false lets the WebView load each link itself.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean = false

    /**
     * This runs for each finished page load, so each load starts its own print job.
     */
    override fun onPageFinished(webView: WebView, url: String) {
        val printManager = activity.getSystemService("print") as PrintManager
        val jobName = activity.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".pdf"
        val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(jobName)
        val builder: PrintAttributes.Builder = PrintAttributes.Builder()
        // An empty builder leaves all print attributes at their defaults.
        printManager.print(jobName, printAdapter, builder.build())
    }
}
