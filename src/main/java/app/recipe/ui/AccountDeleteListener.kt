/*
 * Reacts to the end of a user-deletion task. On success it wipes the "pref" preferences and six
 * local tables, then finishes the activity stack. On failure it rethrows the task's exception so
 * the catch clauses can choose a response by type.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnetra.library.R
import com.dalnetra.library.UserProfileActivity

class AccountDeleteListener(val activity: UserProfileActivity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            val settings = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.clear()
            // commit() writes synchronously, so the cleared preferences are stored before the
            // activities are finished below.
            editor.commit()
            activity.updateUi(null)
            val db = activity.db
            // Each table is emptied with DELETE, which keeps its schema, and the handle is closed
            // once all six statements have run.
            var sqLiteDatabase = db.writableDatabase
            sqLiteDatabase.execSQL("DELETE FROM recipe");
            sqLiteDatabase.execSQL("DELETE FROM shoppinglist");
            sqLiteDatabase.execSQL("DELETE FROM offlinestore");
            sqLiteDatabase.execSQL("DELETE FROM kitchenstories");
            sqLiteDatabase.execSQL("DELETE FROM searches");
            sqLiteDatabase.execSQL("DELETE FROM crosstext");
            sqLiteDatabase.close();
            activity.loadingView.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.user_deleted), Toast.LENGTH_SHORT).show()
            // finishAffinity finishes this activity and every activity below it in the same task.
            activity.finishAffinity()
        } else {
            try {
                // If the task carries no exception, !! throws a NullPointerException instead; the
                // generic catch takes it and shows the toast.
                throw task.exception!!
            } catch (e: com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException) {
                // A recent-login-required failure asks for confirmation through ConfirmDialogListener instead of
                // showing a toast.
                val alertDialogBuilder = AlertDialog.Builder(activity)
                alertDialogBuilder.setMessage(activity.getString(R.string.history_will_be_deleted))
                alertDialogBuilder.setPositiveButton(
                    activity.getString(R.string.ok),
                    ConfirmDialogListener(activity)
                )
                alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel),
                    NoOpDialogListener()
                )
                alertDialogBuilder.show()
            } catch (e: Exception) {
                Toast.makeText(activity, activity.getString(R.string.update_fail_same_name), Toast.LENGTH_SHORT).show()
            }
        }
        // This runs on both paths: the profile is redrawn from the signed-in user, who is gone after
        // a delete and still there after a failed one.
        activity.loadingView.visibility = View.GONE
        activity.refreshProfile()
    }
}
