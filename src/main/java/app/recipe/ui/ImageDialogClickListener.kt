/*
 * Opens a detail dialog for a tapped gallery card. It shows the image fitted with Glide and offers
 * Delete through ImageDeleteListener and Close through RecipeDetailDialogListener. Both buttons
 * are bound to the same position.
 */
package app.recipe.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.dalnetra.library.R
import kotlin.jvm.internal.Ref

class ImageDialogClickListener(val adapter: ImageGalleryAdapter, val state: Ref.IntRef) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The position comes from the shared IntRef when the card is clicked, not when the
        // listener was built.
        val pos: Int = state.element
        val theme: Int
        // The AppTheme preference picks the light dialog style; any other stored theme picks the
        // dark one.
        theme = if (adapter.themeId ==  R.style.AppTheme) R.style.AlertDialogStyle else R.style.DarkAlertDialogStyle
        val builder = AlertDialog.Builder(ContextThemeWrapper(adapter.context, theme))
        val activity = adapter.activity
        // The view is inflated without a parent because the dialog provides its own container.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.image_detail, null)
        val photoView = dialogView.findViewById<ImageView>(R.id.photo)
        Glide.with(activity).load(adapter.images[pos].url).fitCenter().into(photoView)
        builder.setView(dialogView)
        builder.setPositiveButton(adapter.context.getString(R.string.delete), ImageDeleteListener(adapter, pos))
        builder.setNegativeButton(adapter.context.getString(R.string.close), RecipeDetailDialogListener(adapter, pos))
        val dialog = builder.create()
        dialog.show()
    }

}
