/*
 * Dispatches a click to one of two dialog actions chosen by the mode given at construction. Mode 0
 * copies the eight nutrition facts of an AddMyRecipeActivity into its fact fields, shows the given
 * Dialog and attaches an AddRecipeDismissListener. Any other mode dismisses an AlertDialog and
 * hides the UserProfileActivity's loading view. Because host and companion are typed Any and cast
 * per mode, the caller must pass the pairing that the mode expects.
 */
package app.recipe.ui

import android.app.Dialog
import android.view.View
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.UserProfileActivity

/**
 * Click listener that opens the nutrition dialog of AddMyRecipeActivity or closes a dialog of UserProfileActivity
 */
class DialogClickListener(
    private val mode: Int, // 0 = AddMyRecipe nutrition dialog, otherwise UserProfile dialog
    private val host: Any, // AddMyRecipeActivity (mode 0) or the dialog to dismiss
    private val companion: Any // Dialog (mode 0) or UserProfileActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // These casts run outside the handler's try block, so a host or companion of the wrong
            // type throws ClassCastException out of onClick.
            0 -> handleAddMyRecipeDialog(host as AddMyRecipeActivity, companion as Dialog)
            else -> handleUserProfileDialog(host, companion)
        }
    }

    /**
     * Any exception from parsing is swallowed, so the dialog is shown only if every step before
     * show() succeeds.
     */
    private fun handleAddMyRecipeDialog(activity: AddMyRecipeActivity, dialog: Dialog) {
        try {
               // The all-dash string with eight fields clears every field instead of going through
               // the split.
               if (activity.nutritionFacts == "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-") {
                                        activity.firstFactView.setText("")
                                        activity.secondFactView.setText("")
                                        activity.thirdFactView.setText("")
                                        activity.fourthFactView.setText("")
                                        activity.fifthFactView.setText("")
                                        activity.sixthFactView.setText("")
                                        activity.seventhFactView.setText("")
                                        activity.eighthFactView.setText("")
                                    } else if (activity.nutritionFacts.contains("<br>")) {
                                        // For example, "200<br>-<br>5<br>..." gives fields[0] =
                                        // "200" and fields[1] = "-", which is cleared to an empty
                                        // field. Fewer than eight pieces throw
                                        // IndexOutOfBoundsException, so the catch skips show(). A
                                        // string with no "<br>" at all leaves the fields unchanged
                                        // and still shows the dialog.
                                        val fields = activity.nutritionFacts.split("<br>".toRegex()).toTypedArray()

                                        if (fields[0] == "-") activity.firstFactView.setText("") else activity.firstFactView.setText(fields[0])
                                        if (fields[1] == "-") activity.secondFactView.setText("") else activity.secondFactView.setText(fields[1])
                                        if (fields[2] == "-") activity.thirdFactView.setText("") else activity.thirdFactView.setText(fields[2])
                                        if (fields[3] == "-") activity.fourthFactView.setText("") else activity.fourthFactView.setText(fields[3])
                                        if (fields[4] == "-") activity.fifthFactView.setText("") else activity.fifthFactView.setText(fields[4])
                                        if (fields[5] == "-") activity.sixthFactView.setText("") else activity.sixthFactView.setText(fields[5])
                                        if (fields[6] == "-") activity.seventhFactView.setText("") else activity.seventhFactView.setText(fields[6])
                                        if (fields[7] == "-") activity.eighthFactView.setText("") else activity.eighthFactView.setText(fields[7])
                                    }
                                    dialog.show()
                                    // The dismiss listener is set again on every click, and each
                                    // call replaces the one set before.
                                    dialog.setOnDismissListener(AddRecipeDismissListener(activity))

        } catch (e: Exception) {
           // Errors are ignored
        }
    }

    /**
     * It is called with (host, companion), so host must be an AlertDialog and companion a
     * UserProfileActivity.
     */
    private fun handleUserProfileDialog(dialog: Any, activity: Any) {
        (dialog as androidx.appcompat.app.AlertDialog).dismiss()
        (activity as UserProfileActivity).loadingView.visibility = View.GONE
    }
}
