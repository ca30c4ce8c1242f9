/*
 * Shows a dialog with no title bar holding eight nutrition-fact text views, filled in order from
 * nutrifactsDataList. Each click builds and shows a new dialog.
 */
package app.recipe.ui

import android.view.Window
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.R

/**
 * nutrifactsDataList must hold at least eight entries, each a CharSequence, because indices 0 to 7
 * are read on click. Fewer entries throw IndexOutOfBoundsException, and an entry of another type
 * throws ClassCastException.
 */
class NutriFactsClickListener(
    val activity: MyRecipeDetailActivity,
    val nutrifactsDataList: ArrayList<*>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = Dialog(activity)
        // FEATURE_NO_TITLE has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.nutrifacts1)
        val etFacts = dialog.findViewById<TextView>(R.id.et_facts)
        val etFacts1 = dialog.findViewById<TextView>(R.id.et_facts1)
        val etFacts2 = dialog.findViewById<TextView>(R.id.et_facts2)
        val etFacts3 = dialog.findViewById<TextView>(R.id.et_facts3)
        val etFacts4 = dialog.findViewById<TextView>(R.id.et_facts4)
        val etFacts5 = dialog.findViewById<TextView>(R.id.et_facts5)
        val etFacts6 = dialog.findViewById<TextView>(R.id.et_facts6)
        val etFacts7 = dialog.findViewById<TextView>(R.id._facts7)
        // Entry i goes to the view with suffix i; for example, entry 3 goes to et_facts3. Entry 0
        // goes to et_facts, which has no suffix, and entry 7 goes to _facts7.
        etFacts.text = nutrifactsDataList[0] as CharSequence
        etFacts1.text = nutrifactsDataList[1] as CharSequence
        etFacts2.text = nutrifactsDataList[2] as CharSequence
        etFacts3.text = nutrifactsDataList[3] as CharSequence
        etFacts4.text = nutrifactsDataList[4] as CharSequence
        etFacts5.text = nutrifactsDataList[5] as CharSequence
        etFacts6.text = nutrifactsDataList[6] as CharSequence
        etFacts7.text = nutrifactsDataList[7] as CharSequence
        dialog.show()
    }
}
