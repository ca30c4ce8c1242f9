package listeners

import android.content.Context
import android.content.Intent
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.GridActivity
import com.dalnetra.library.R
import me.gujun.android.taggroup.TagGroup

/**
 * A tag of the recipe detail screen ("#" + one of the recipe's categories) opens the grid of that
 * category, built as a category card of the home screen builds it.
 */
class TagClickListener(val activity: DetailActivity) : TagGroup.OnTagClickListener {
    override fun onTagClick(tag: String) {
        val region = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("region", "")
        val category = tag.removePrefix("#").replace(" ", "%20").replace("-", "%27")
        val url = activity.contentServer + activity.getString(R.string.sub_category) + "/" + activity.getString(R.string.encrypt) +
            "?category=" + category + "&lang=" + activity.lang + "&region=" + region
        val intent = Intent(activity, GridActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("pageTitle", tag.removePrefix("#").replaceFirstChar { it.uppercase() })
        intent.putExtra("sortable", "yes")
        activity.startActivity(intent)
    }
}
