/*
 * Binds a list of ImageEntry items to RecyclerView cards, each showing its image cropped to fill
 * and a colored status label. Tapping a card opens the dialog from ImageDialogClickListener. That
 * dialog reaches back into this adapter for images, theme, context and the owning
 * MyRecipeImagesActivity. The theme, language and content server are read once, in init.
 */
package app.recipe.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.MyRecipeImagesActivity
import com.dalnetra.library.R
import app.util2.getConfigString
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ImageGalleryAdapter(@JvmField val activity: Activity, val context: Context, @JvmField val images: ArrayList<ImageEntry>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val themeId: Int
    @JvmField val language: String?
    val imagesActivity: MyRecipeImagesActivity
    @JvmField val contentServer: String

    class GalleryCardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = itemView.findViewById(R.id.card)
        val image: ImageView = itemView.findViewById(R.id.image)
        val statusLabel: TextView = itemView.findViewById(R.id.status_label)

    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as GalleryCardHolder
        // A fresh IntRef per bind carries this row's position into the click listener.
        val posState = Ref.IntRef()
        posState.element = position

        // Statuses "0", "1" and "2" pick the hidden, approved or rejected text, each with its own
        // background. Any other value, null included, sets neither text nor color.
        when (images[position].status) {
            "0" -> {
                cardHolder.statusLabel.text = context.getString(R.string.hidden)
                cardHolder.statusLabel.setBackgroundColor(Color.parseColor("#158996"))
            }
            "1" -> {
                cardHolder.statusLabel.text = context.getString(R.string.approved)
                cardHolder.statusLabel.setBackgroundColor(Color.parseColor("#1baa68"))
            }
            "2" -> {
                cardHolder.statusLabel.text = context.getString(R.string.rejected)
                cardHolder.statusLabel.setBackgroundColor(Color.parseColor("#f44636"))
            }
        }

        Glide.with(activity).load(images[position].url).centerCrop().into(cardHolder.image)

        cardHolder.card.setOnClickListener(ImageDialogClickListener(this, posState))
    }

    override fun onCreateViewHolder(parent: ViewGroup, parentViewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recipe_image_card, parent, false)
        return GalleryCardHolder(view)
    }

    init {
        // The cast throws ClassCastException when the adapter is built from any other activity
        // type.
        imagesActivity = activity as MyRecipeImagesActivity
        val prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // When no theme is stored the default is AppTheme, which later selects the light dialog
        // style.
        themeId = prefs.getInt("theme", R.style.AppTheme)
        language = prefs.getString("lang", "")
        contentServer = getConfigString("content_server_new", "https://content-server.example/")
    }
}
