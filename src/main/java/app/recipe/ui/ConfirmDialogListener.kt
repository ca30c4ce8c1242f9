package app.recipe.ui

import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

/**
 * Deleting the account needs a recent sign-in: asks for the password, signs in again and, once
 * that succeeds, DeleteCompleteListener runs the delete and closes the dialog.
 */
class ConfirmDialogListener(private val activity: UserProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val password = EditText(activity)
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val reauth = AlertDialog.Builder(activity).setMessage(R.string.loginrequired).setView(password)
            .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).show()
        // Set after show() so that a failed sign-in leaves the dialog open.
        reauth.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val email = activity.auth.currentUser?.email ?: return@setOnClickListener
            @Suppress("UNCHECKED_CAST")
            (activity.auth.signInWithEmailAndPassword(email, password.text.toString()) as Task<Void>)
                .addOnCompleteListener(DeleteCompleteListener(activity, reauth))
        }
    }
}
