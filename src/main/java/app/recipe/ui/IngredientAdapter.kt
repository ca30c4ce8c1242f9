/*
 * Binds each ingredient string to a row inflated from the search_result layout. Each row's click
 * listener captures its ingredient and writes it as a shopping item keyed by recipeId, with
 * recipeName stored alongside.
 */
package app.recipe.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dalnetra.library.R

/**
 * The ingredient rows of a recipe; tapping one puts it on the shopping list of that recipe.
 */
class IngredientAdapter(
    private val activity: Activity,
    private val context: Context,
    private val recipeId: String,
    private val recipeName: String,
    private val items: ArrayList<String>
) : RecyclerView.Adapter<IngredientAdapter.ViewHolder>() {

    /**
     * The title view is looked up once, when the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ingredient = items[position]
        holder.titleView.text = ingredient
        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // a recycled row adds its current ingredient.
        holder.titleView.setOnClickListener {
            // A new RecipeDatabase is opened for each tap. Tapping the same ingredient twice
            // inserts a second row, because nothing in shoppinglist is unique except sid.
            RecipeDatabase(context).addShoppingItem(recipeId, recipeName, ingredient)
            // The toast uses the activity, while its text comes from context.
            Toast.makeText(activity, context.getString(R.string.done), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result, parent, false))
}
