package app.ai.gemini

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.util2.launchOffer
import com.dalnetra.library.aiassistant.AssistantActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the name sheet fully, so both fields show above the keyboard. */
class SheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * On a first visit the sheet replaces the chat's start, so closing it unsaved starts the chat with
 * the default names. After a save the recreated activity starts it.
 */
class SheetDismissListener(private val activity: AssistantActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (!activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("theAssistantShown", false)) {
            activity.startChat()
        }
    }
}

/** Saves both names and recreates the activity, which builds the prompt with them and starts the chat. */
class SaveNameListener(
    private val activity: AssistantActivity,
    private val assistantName: EditText,
    private val userName: EditText,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
            .putString("theAssistantName", assistantName.text.toString().trim())
            .putString("theUserName", userName.text.toString().trim())
            .putBoolean("theAssistantShown", true)
            .apply()
        dialog.dismiss()
        activity.recreate()
    }
}

class LeaveConfirmListener(private val activity: AssistantActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.finish()
}

class CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Closes the limit dialog; free users are then offered premium. */
class LimitDialogListener(
    private val isPremium: Boolean,
    private val activity: AssistantActivity,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (!isPremium) launchOffer(activity, "ai_assistant_limit")
    }
}
