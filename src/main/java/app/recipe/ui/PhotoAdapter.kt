/*
 * Each card loads a photo URL with Glide, center-cropped, into its image and shows the uploader's
 * name. The click listener gets the adapter and that same URL.
 */
package app.recipe.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.R

/**
 * The users' photos of a recipe; tapping one opens it zoomed.
 */
class PhotoAdapter(
    @JvmField val activity: Activity,
    @JvmField val context: Context,
    private val items: ArrayList<RecipePhoto>
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val userName: TextView = view.findViewById(R.id.status_label)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If imageUrl is null, toString() yields the text "null", which is then loaded and passed
        // to the listener.
        val url = items[position].imageUrl.toString()
        // Glide ties the request to the activity's lifecycle.
        Glide.with(activity).load(url).centerCrop().into(holder.image)
        holder.userName.text = items[position].userName
        // Set on every bind, so a recycled card opens its current photo.
        holder.itemView.setOnClickListener(ImagePreviewClickListener(this, url))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recipe_image_card, parent, false))
}
