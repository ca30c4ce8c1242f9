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

/**
 * Mode 0 shows a nutrition dialog for a favourite; any other mode toggles a video favourite in the
 * database and flips the shared flag.
 */
class FavoriteOrNutrifactsClickListener(private val mode: Int, private val payload: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = payload as FavoriteDetailActivity
                // The list needs at least eight entries, in the order of the dialog's labels (serving
                // size first, sugars last). Each must be a CharSequence or null; fewer
                // entries throw IndexOutOfBoundsException.
                val nutrititon = extra as ArrayList<*>
                val nutrfacts = Dialog(activity)
                // requestWindowFeature must come before setContentView, or Android throws.
                nutrfacts.requestWindowFeature(Window.FEATURE_NO_TITLE)
                nutrfacts.setContentView(R.layout.nutrition_favorite)
                val carbsCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_carbs)
                val cholesterolCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_cholesterol)
                val energyCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_energy)
                val fatCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_fat)
                val fiberCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_fiber)
                val proteinCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_protein)
                val sodiumCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_sodium)
                val sugarCountTxt = nutrfacts.findViewById<TextView>(R.id.nf_sugar)
                carbsCountTxt.text = nutrititon[0] as CharSequence?
                cholesterolCountTxt.text = nutrititon[1] as CharSequence?
                energyCountTxt.text = nutrititon[2] as CharSequence?
                fatCountTxt.text = nutrititon[3] as CharSequence?
                fiberCountTxt.text = nutrititon[4] as CharSequence?
                proteinCountTxt.text = nutrititon[5] as CharSequence?
                sodiumCountTxt.text = nutrititon[6] as CharSequence?
                sugarCountTxt.text = nutrititon[7] as CharSequence?
                nutrfacts.show()
            }
            else -> {
                // The flag lives in an IntRef held by the creator, so the state carries over
                // between clicks; any value above 0 means stored.
                val isAddedBool = payload as Ref.IntRef
                val isAdded = isAddedBool.element
                val videoActivity = extra as VideoPreviewActivity
                if (isAdded > 0) {
                    val favoriteDb = videoActivity.db
                    val url = videoActivity.storyurl
                    val writeord = favoriteDb.writableDatabase
                    // Deletes every row with this storyurl, so duplicate rows go together.
                    writeord.delete("kitchenstories", "storyurl = ?", Array<String>(1) {  url })
                    writeord.close()
                    videoActivity.favoriteIcon.setImageResource(R.drawable.favorite2)
                    // Resetting the flag makes the next click take the insert branch.
                    isAddedBool.element = 0
                    val snackbar = Snackbar.make(videoActivity.parentLayout, videoActivity.getString(R.string.video_removed), Snackbar.LENGTH_SHORT)
                    snackbar.show()
                } else {
                    val favoriteDb = videoActivity.db
                    val url = videoActivity.storyurl
                    // toString on a null argument stores the text "null" rather than SQL NULL.
                    val storyImgUrl = videoActivity.argStoryimgurl.toString()
                    val name = videoActivity.argAuther.toString()
                    val autherImg = videoActivity.argAutherimg.toString()
                    val storyTitle = videoActivity.argStorytitle.toString()
                    val writeord = favoriteDb.writableDatabase
                    val values = ContentValues()
                    values.put("storyurl", url)
                    values.put("storyimgurl", storyImgUrl)
                    values.put("auther", name)
                    values.put("autherimg", autherImg)
                    values.put("storytitle", storyTitle)
                    // Rows saved from here always have an empty description.
                    values.put("storydesc", "")
                    writeord.insert("kitchenstories", null as String?, values)
                    writeord.close()
                    videoActivity.favoriteIcon.setImageResource(R.drawable.favorite)
                    // Setting the flag makes the next click take the delete branch.
                    isAddedBool.element = 1
                    val postRunnable = Snackbar.make(videoActivity.parentLayout, videoActivity.getString(R.string.video_saved), Snackbar.LENGTH_SHORT)
                    postRunnable.setAction(videoActivity.getString(R.string.video_saved_action), UnitChartOrBookmarksClickListener(videoActivity, 2))
                    postRunnable.show()
                }
            }
        }
    }
}
