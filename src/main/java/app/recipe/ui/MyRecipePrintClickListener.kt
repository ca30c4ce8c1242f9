package app.recipe.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.dalnetra.library.MyRecipeDetailActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click listener that renders the recipe page in a WebView and captures it in the background
 */
class MyRecipePrintClickListener(
    private val activity: MyRecipeDetailActivity,
    private val title: String,
    private val ingredients: ArrayList<String>,
    private val directions: ArrayList<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        
        // WebView is created from activity context
        val capturedUrl = activity.imageurl 
        // WebView must be created on the UI thread, so it is built here before switching to IO.
        val webView = WebView(activity)
        webView.setWebViewClient(MyRecipePrintWebViewClient(activity))
        
        // Holds the Bitmap produced by the capture
        val imageBitmapRef = Ref.ObjectRef<Bitmap>()
        
        // GlobalScope ties the work to no lifecycle. It keeps running after the activity finishes.
        GlobalScope.launch(Dispatchers.IO) {
            WebViewPrintCoroutine(this, imageBitmapRef, webView, capturedUrl, ingredients, directions, title, activity).print()
        }
    }
}
