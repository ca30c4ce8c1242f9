/*
 * Binds shopping-list entries to cards, each showing a title, a menu image and a nested vertical
 * list. On every bind a new layout manager and a new ShoppingItemAdapter are created, and the
 * adapter gets items queried from a RecipeDatabase by the entry's id as a string. A click on the
 * image goes to MenuClickListener with this adapter, the bound position and mode 0.
 */
package app.recipe.ui

import android.content.Context
import com.dalnetra.library.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.getConfigString
import com.dalnetra.library.ShoppinglistActivity

/**
 * Hosts one nested shopping list per recipe, built from the items stored under that recipe's id
 * string.
 */
class ShoppingListAdapter(
    private val activity: ShoppinglistActivity,
    val host: ShoppinglistActivity,
    val recipes: ArrayList<ShoppingListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One database helper is built per adapter from the host activity and reused for every bind.
     */
    private val repository = RecipeDatabase(host)
    /**
     * Reassigned on each bind, so it holds only the manager of the most recently bound card.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val language = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lang", "")
    private val contentServer = getConfigString("content_server_new", "https://content.example/")

    override fun getItemCount(): Int = recipes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listHolder = holder as ListItemViewHolder
        val title = recipes[position].getTitle()
        val id = recipes[position].getId().toString()

        listHolder.title.text = title

        // The position is captured at bind time and passed to the listener unchanged.
        listHolder.image.setOnClickListener(MenuClickListener(this, position, 0))

        // A layout manager can be attached to only one RecyclerView, so each nested list gets a
        // new one.
        linearLayoutManager = LinearLayoutManager(activity)

        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        listHolder.list.layoutManager = linearLayoutManager
        // The shopping items are queried again on every bind, using the recipe id as the
        // key.
        listHolder.list.adapter = ShoppingItemAdapter(activity, host, repository.getShoppingItems(id))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shopping_card, parent, false)
        return ListItemViewHolder(view)
    }

    class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.shopping_title)
        val image: ImageView = itemView.findViewById(R.id.item1)
        val list: RecyclerView = itemView.findViewById(R.id.shopping_items)
    }
}
