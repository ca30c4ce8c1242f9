/*
 * Handles the result of a Firebase account task for the profile screen. On success it hides the
 * loading view, closes the sign-in dialog and refreshes the UI with the current user. On failure
 * it hides the loading view and shows a short toast whose text depends on the exception type.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException

class AccountActionListener(private val activity: UserProfileActivity) :
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // Starts as the generic error text, which also covers any exception the clauses below do
        // not match.
        var errorText = R.string.hata_seen
        if (task.isSuccessful) {
            activity.loadingView.visibility = View.GONE
            activity.signInDialog.dismiss()
            activity.updateUi(activity.auth.currentUser)
        } else {
            activity.loadingView.visibility = View.GONE
            try {
                // Rethrowing lets the catch clauses pick the message by type. If a failed task had
                // no exception, !! would throw a NullPointerException, and the last clause would
                // catch it.
                throw task.exception!!
            } catch (ex: FirebaseNetworkException) {
                errorText = R.string.erroris_net
            } catch (ex: FirebaseTooManyRequestsException) {
                errorText = R.string.oderveri
            } catch (ex: Exception) {
                errorText = R.string.hata_seen
            }
            Toast.makeText(activity, activity.getString(errorText), Toast.LENGTH_SHORT).show()
        }
    }
}
