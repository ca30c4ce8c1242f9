/*
 * On a click, shows a title-less dialog with the nutrition facts layout and fills eight of its
 * text views from the list by position, index 0 through 7, in the order the views are looked up
 * below.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.dalnetra.library.DetailActivity

class NutrifactsDialogListener(
    private val activity: DetailActivity,
    private val nutrifactsList: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = Dialog(activity)
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.nutrition_facts)

        val serving = dialog.findViewById<TextView>(R.id.text_serving_size)
        val container = dialog.findViewById<TextView>(R.id.text_amount_per_container)
        val calories = dialog.findViewById<TextView>(R.id.text_calories)
        val calFat = dialog.findViewById<TextView>(R.id.text_calories_from_fat)
        val saturatedFat = dialog.findViewById<TextView>(R.id.text_total_fat)
        val monounsaturatedFat = dialog.findViewById<TextView>(R.id.text_sodium)
        val polyunsaturatedFat = dialog.findViewById<TextView>(R.id.text_carbohydrates)
        val cholesterol = dialog.findViewById<TextView>(R.id.text_sugars)
        // The list needs at least eight elements or IndexOutOfBoundsException is thrown; a
        // non-null element that is not a CharSequence throws ClassCastException, while null leaves
        // that view blank.
        serving.text = nutrifactsList[0] as CharSequence?
        container.text = nutrifactsList[1] as CharSequence?
        calories.text = nutrifactsList[2] as CharSequence?
        calFat.text = nutrifactsList[3] as CharSequence?
        saturatedFat.text = nutrifactsList[4] as CharSequence?
        monounsaturatedFat.text = nutrifactsList[5] as CharSequence?
        polyunsaturatedFat.text = nutrifactsList[6] as CharSequence?
        cholesterol.text = nutrifactsList[7] as CharSequence?
        dialog.show()
    }
}
