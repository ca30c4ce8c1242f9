/*
 * Binds each name in items to a title row and reads the strike-through state from the database
 * every time a row is bound. The click listener receives this adapter and the row position.
 * RetryOrDeleteDialogListener uses this adapter's database and activity to delete rows and restart
 * the list screen.
 */
package app.recipe.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetra.library.R
import com.dalnetra.library.ShoppinglistActivity

/**
 * The ingredient rows of one shopping list. A row whose text is stored in crosstext is shown
 * crossed out; tapping a row toggles that through AddCrossTextListener.
 */
class ShoppingItemAdapter(
    @JvmField val activity: ShoppinglistActivity,
    @JvmField val context: ShoppinglistActivity,
    @JvmField val items: ArrayList<NameHolder>
) : RecyclerView.Adapter<ShoppingItemAdapter.ViewHolder>() {
    /**
     * Each adapter creates its own helper, and it is shared by binding and the delete dialog.
     */
    @JvmField val database = RecipeDatabase(context)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = items[position].name.toString()
        holder.titleView.text = name
        val flags = holder.titleView.paintFlags
        // Holders are reused, so the flag is set when countByName is above zero and cleared
        // otherwise. A recycled crossed-out row then never keeps its line by mistake.
        holder.titleView.paintFlags = if (database.countByName(name) > 0) flags or Paint.STRIKE_THRU_TEXT_FLAG
            else flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        holder.titleView.setOnClickListener(AddCrossTextListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result, parent, false))
}
