package com.dalnetra.library

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

import app.dispatch2.StoryBackOrDeleteAccountClickListener
import app.premium.ui.ActionClickListener
import app.premium.ui.PreviewClickListener
import app.recipe.ui.AccountActionListener
import app.recipe.ui.AccountDeleteListener
import app.recipe.ui.TermsOrMyRecipesClickListener
import app.recipe.ui.ReportEditOrPasswordClickListener
import app.recipe.ui.NoOpDialogListener
import app.recipe.ui.UserImagesDeleteJob
import app.recipe.ui.PasswordResetMailListener
import app.recipe.ui.DisplayNameUpdateListener
import app.recipe.ui.RecipeDatabase
import app.recipe.ui.RegisterClickListener
import app.recipe.ui.TaskCompleteListener
import app.recipe.ui.VerifyEmailCompleteListener
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString

/**
 * The account screen. Signed out: register, e-mail sign-in (signInDialog), Google sign-in and password
 * reset. Signed in: profile, e-mail verification, name change (nameDialog), "my recipes", "my photos"
 * and account deletion. The only writer of prefs email, displayname, photourl and uid.
 */
@Suppress("UNCHECKED_CAST")
class UserProfileActivity : AppCompatActivity() {

    lateinit var auth: FirebaseAuth
    lateinit var db: RecipeDatabase
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var contentServer: String
    // Storage folder img/<uid> of the signed-in user
    var uid = ""
    var page = 0
    @JvmField var retryCount = 0

    lateinit var loadingView: View
    // The e-mail sign-in dialog, replaced on every open
    lateinit var signInDialog: Dialog
    // The name-change dialog
    lateinit var nameDialog: Dialog
    lateinit var signinLayout: View
    lateinit var profileLayout: View
    lateinit var verifyemaillin: View
    lateinit var regEmail: EditText
    lateinit var profileImage: ImageView
    lateinit var nameText: TextView
    lateinit var emailText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("theme", R.style.AppTheme))
        setContentView(R.layout.activity_userprofile)
        EdgeToEdgeHelper.setupEdgeToEdge(this)

        contentServer = getConfigString("content_server_new", "https://content.example/")
        auth = FirebaseAuth.getInstance()
        db = RecipeDatabase(this)
        googleSignInClient = GoogleSignIn.getClient(
            this,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        loadingView = findViewById(R.id.progressBar)
        signinLayout = findViewById(R.id.signinLayout)
        profileLayout = findViewById(R.id.profileLayout)
        verifyemaillin = findViewById(R.id.verifyemaillin)
        regEmail = findViewById(R.id.reg_email)
        profileImage = findViewById(R.id.profileImage)
        nameText = findViewById(R.id.tv_displayname)
        emailText = findViewById(R.id.tv_email)

        // A Google sign-in also completes through AccountActionListener, which dismisses signInDialog.
        signInDialog = Dialog(this)
        nameDialog = Dialog(this)
        nameDialog.setContentView(R.layout.dialog_edit_profile)
        val nameField = nameDialog.findViewById<EditText>(R.id.et_displayname)
        nameDialog.findViewById<Button>(R.id.bt_save).setOnClickListener {
            val user = auth.currentUser
            if (user != null && nameField.text.isNotEmpty()) {
                loadingView.visibility = View.VISIBLE
                val request = UserProfileChangeRequest.Builder().setDisplayName(nameField.text.toString()).build()
                user.updateProfile(request).addOnCompleteListener(this, DisplayNameUpdateListener(this, user))
            }
        }

        // Signed out
        findViewById<Button>(R.id.bt_register).setOnClickListener(
            RegisterClickListener(findViewById(R.id.reg_name), regEmail, findViewById(R.id.reg_password), findViewById(R.id.reg_confirm), this)
        )
        findViewById<TextView>(R.id.tv_signin).setOnClickListener(PreviewClickListener(this, 3))
        findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener(ReportEditOrPasswordClickListener(this, 2))
        findViewById<Button>(R.id.bt_google).setOnClickListener(ActionClickListener(this, 5))

        // Signed in
        verifyemaillin.setOnClickListener {
            val user = auth.currentUser!!
            loadingView.visibility = View.VISIBLE
            user.sendEmailVerification().addOnCompleteListener(this, VerifyEmailCompleteListener(this, user))
        }
        findViewById<TextView>(R.id.tv_edit_profile).setOnClickListener {
            nameField.setText(auth.currentUser?.displayName)
            nameDialog.show()
        }
        findViewById<TextView>(R.id.tv_my_recipes).setOnClickListener(TermsOrMyRecipesClickListener(this, 1))
        findViewById<TextView>(R.id.tv_my_images).setOnClickListener {
            startActivity(Intent(this, MyRecipeImagesActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_delete_account).setOnClickListener(StoryBackOrDeleteAccountClickListener(this, 4))

        updateUi(auth.currentUser)
    }

    /**
     * Picks up changes made outside the app (e.g. the verification link was opened).
     */
    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /**
     * Shows the signed-in or signed-out section and stores the account in the prefs that the
     * other screens read ("" = signed out).
     */
    fun updateUi(user: FirebaseUser?) {
        val editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
        if (user != null) {
            uid = user.uid
            val photourl = user.photoUrl?.toString() ?: ""
            editor.putString("email", user.email).putString("displayname", user.displayName ?: "")
                .putString("photourl", photourl).putString("uid", uid).commit()
            signinLayout.visibility = View.GONE
            profileLayout.visibility = View.VISIBLE
            nameText.text = user.displayName
            emailText.text = user.email
            verifyemaillin.visibility = if (user.isEmailVerified) View.GONE else View.VISIBLE
            Glide.with(this).load(if (photourl == "") R.mipmap.default_image else photourl).circleCrop().into(profileImage)
        } else {
            editor.putString("email", "").putString("displayname", "").putString("photourl", "").putString("uid", "").commit()
            signinLayout.visibility = View.VISIBLE
            profileLayout.visibility = View.GONE
        }
    }

    // Redraws from the account as the auth client holds it.
    fun refreshProfile() {
        updateUi(auth.currentUser)
    }

    // Reloads the account from the auth server, then redraws (TaskCompleteListener).
    fun refreshView() {
        val user = auth.currentUser ?: return
        (user.reload() as Task<Any>).addOnCompleteListener(this, TaskCompleteListener(this, 1))
    }

    // The reset dialog's send button: a password reset mail to the e-mail typed in the form.
    fun reloadProfile() {
        val email = regEmail.text.toString()
        if (email.isEmpty()) {
            loadingView.visibility = View.GONE
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
            return
        }
        auth.sendPasswordResetEmail(email).addOnCompleteListener(this, PasswordResetMailListener(this))
    }

    // The reset dialog's website button: the service's site in the browser.
    fun loadPage() {
        loadingView.visibility = View.GONE
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contentServer)))
    }

    // The delete-account row: after a confirmation the user's uploaded images (img/<uid>) are
    // deleted, then the account (onAllTasksCompleted).
    fun onActionClicked() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.history_will_be_deleted))
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            loadingView.visibility = View.VISIBLE
            lifecycleScope.launch { UserImagesDeleteJob(CompletableDeferred(Unit), this@UserProfileActivity).run() }
        }
        builder.setNegativeButton(getString(R.string.cancel), NoOpDialogListener())
        builder.show()
    }

    // Every image delete has finished: the account itself is deleted (AccountDeleteListener clears
    // the prefs and the local tables).
    fun onAllTasksCompleted() {
        auth.currentUser!!.delete().addOnCompleteListener(this, AccountDeleteListener(this))
    }

    // A re-authentication for the deletion succeeded (DeleteCompleteListener): the account is deleted.
    fun onDeleteCompleted() {
        onAllTasksCompleted()
    }

    // The Google sign-in started by ActionClickListener (request code 9001)
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
            if (account.isSuccessful) {
                loadingView.visibility = View.VISIBLE
                val credential = GoogleAuthProvider.getCredential(account.result.idToken, null)
                (auth.signInWithCredential(credential) as Task<Any>).addOnCompleteListener(this, AccountActionListener(this))
            } else {
                Toast.makeText(this, getString(R.string.hata_seen), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // The Google sign-in request code
        const val REQUEST_CODE = 9001
    }
}
