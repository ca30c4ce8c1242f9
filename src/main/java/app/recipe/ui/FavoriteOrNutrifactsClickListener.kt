/*
 * Handles two kinds of click, chosen by mode. Mode 0 opens a dialog with no title and fills eight
 * nutrition text views from the list in extra. Any other mode toggles whether the video preview's
 * current story is saved in the "kitchenstories" table. In that path, payload is a shared
 * Ref.IntRef that holds the saved state across clicks: it is read to choose between delete and
 * insert, then written back. Both toggle branches open a writable database from the activity's db,
 * change rows for one storyurl, close it, swap the favorite icon and show a Snackbar.
 */
package app.recipe.ui

import android.view.Window
import com.dalnetra.library.R
import android.app.Dialog
import android.content.ContentValues
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.dalnetra.library.FavoriteDetailActivity
import com.dalnetra.library.VideoPreviewActivity
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.dispatch2.UnitChartOrBookmarksClickListener

class FavoriteOrNutrifactsClickListener(private val mode: Int, private val payload: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // In mode 0, payload must be a FavoriteDetailActivity and extra the list; any
                // other types throw ClassCastException at these casts.
                val activity = payload as FavoriteDetailActivity
                // The list needs at least eight entries, in the order of the dialog's labels (serving
                // size first, sugars last). Each must be a CharSequence or null; fewer
                // entries throw IndexOutOfBoundsException.
                val nutrition = extra as ArrayList<*>
                val dialog = Dialog(activity)
                // The window feature has to be requested before setContentView, because Android
                // throws if a feature is requested after content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.nutrition_favorite)
                val carbsCountTxt = dialog.findViewById<TextView>(R.id.nf_carbs)
                val cholesterolCountTxt = dialog.findViewById<TextView>(R.id.nf_cholesterol)
                val energyCountTxt = dialog.findViewById<TextView>(R.id.nf_energy)
                val fatCountTxt = dialog.findViewById<TextView>(R.id.nf_fat)
                val fiberCountTxt = dialog.findViewById<TextView>(R.id.nf_fiber)
                val proteinCountTxt = dialog.findViewById<TextView>(R.id.nf_protein)
                val sodiumCountTxt = dialog.findViewById<TextView>(R.id.nf_sodium)
                val sugarCountTxt = dialog.findViewById<TextView>(R.id.nf_sugar)
                // Index i feeds the i-th view below: 0 carbs, 1 cholesterol, 2 energy, 3 fat, 4
                // fiber, 5 protein, 6 sodium, 7 sugar. A null entry leaves that view's text empty.
                carbsCountTxt.text = nutrition[0] as CharSequence?
                cholesterolCountTxt.text = nutrition[1] as CharSequence?
                energyCountTxt.text = nutrition[2] as CharSequence?
                fatCountTxt.text = nutrition[3] as CharSequence?
                fiberCountTxt.text = nutrition[4] as CharSequence?
                proteinCountTxt.text = nutrition[5] as CharSequence?
                sodiumCountTxt.text = nutrition[6] as CharSequence?
                sugarCountTxt.text = nutrition[7] as CharSequence?
                dialog.show()
            }
            else -> {
                // Every mode other than 0 lands here, so payload must be the shared IntRef and
                // extra the VideoPreviewActivity.
                val isAddedRef = payload as Ref.IntRef
                val isAdded = isAddedRef.element
                val videoActivity = extra as VideoPreviewActivity
                // Any positive value counts as saved, so 1 (set below) takes the delete branch,
                // while 0 or a negative value inserts.
                if (isAdded > 0) {
                    val favoriteDb = videoActivity.db
                    val url = videoActivity.storyurl
                    val database = favoriteDb.writableDatabase
                    // Removes every row whose storyurl equals the current URL, which is passed as
                    // a bound argument and not spliced into the SQL.
                    database.delete("kitchenstories", "storyurl = ?", Array<String>(1) {  url })
                    database.close()
                    videoActivity.favoriteIcon.setImageResource(R.drawable.favorite2)
                    // Writing 0 back to the shared ref makes the next click on this same listener
                    // take the insert branch.
                    isAddedRef.element = 0
                    val snackbar = Snackbar.make(videoActivity.parentLayout, videoActivity.getString(R.string.video_removed), Snackbar.LENGTH_SHORT)
                    snackbar.show()
                } else {
                    val favoriteDb = videoActivity.db
                    val url = videoActivity.storyurl
                    val storyImgUrl = videoActivity.argStoryimgurl.toString()
                    val name = videoActivity.argAuther.toString()
                    val autherImg = videoActivity.argAutherimg.toString()
                    val storyTitle = videoActivity.argStorytitle.toString()
                    val database = favoriteDb.writableDatabase
                    val values = ContentValues()
                    values.put("storyurl", url)
                    values.put("storyimgurl", storyImgUrl)
                    values.put("auther", name)
                    values.put("autherimg", autherImg)
                    values.put("storytitle", storyTitle)
                    // storydesc is always stored as an empty string and is not taken from the
                    // activity.
                    values.put("storydesc", "")
                    database.insert("kitchenstories", null as String?, values)
                    database.close()
                    videoActivity.favoriteIcon.setImageResource(R.drawable.favorite)
                    // Setting 1 here makes the next click on this listener remove the row that was
                    // just inserted.
                    isAddedRef.element = 1
                    val snackbar = Snackbar.make(videoActivity.parentLayout, videoActivity.getString(R.string.video_saved), Snackbar.LENGTH_SHORT)
                    // The Snackbar action builds a UnitChartOrBookmarksClickListener from the
                    // activity and mode 2.
                    snackbar.setAction(videoActivity.getString(R.string.video_saved_action), UnitChartOrBookmarksClickListener(videoActivity, 2))
                    snackbar.show()
                }
            }
        }
    }
}
