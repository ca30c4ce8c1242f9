/*
 * Tests account handling on the profile screen through Firebase Auth: registering, signing in
 * through the dialog, and deleting the account. Each test signs out before building the screen.
 * Registration uses an email made unique with System.nanoTime, so runs never reuse an existing
 * account. A signed-in account is copied into the pref SharedPreferences under email, displayname,
 * photourl and uid; a failed sign-in and a deletion leave those keys empty.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.melvonex.cookbook.TestServers
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is MODE_PRIVATE, and the file name must match the one the activity writes.
     */
    private val prefs get() = app.getSharedPreferences("pref", 0)

    /** Signed out, as Home's profile story opens it. */
    private fun profile(): UserProfileActivity {
        FirebaseAuth.getInstance().signOut()
        return Robolectric.buildActivity(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java)).setup().get()
    }

    private fun UserProfileActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun register(p: UserProfileActivity, email: String) {
        p.type(R.id.reg_name, "ann Lee"); p.type(R.id.reg_email, email); p.type(R.id.reg_password, "secret123"); p.type(R.id.reg_confirm, "secret123")
        p.findViewById<View>(R.id.bt_register).performClick()
        // The condition never holds, so this call only waits out its limit while the registration
        // completes.
        TestServers.idleUntil(2) { false }
    }

    @Test
    fun registeringSignsInAndStoresTheAccountForTheOtherScreens() {
        TestServers.phone()
        val p = profile()
        register(p, "ann${System.nanoTime()}@example.org")
        assertEquals(View.VISIBLE, p.profileLayout.visibility)
        assertEquals("ann Lee", p.nameText.text.toString())
        assertEquals("ann Lee", prefs.getString("displayname", ""))
        assertEquals(FirebaseAuth.getInstance().currentUser!!.email, prefs.getString("email", ""))
        // The avatar url joins storage_base_url with a letter icon; here the first letter of the
        // display name gives A.png.
        assertEquals(System.getProperty("storage_base_url") + "/assets/images/profileicons/A.png", prefs.getString("photourl", ""))
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, prefs.getString("uid", ""))
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains(app.getString(R.string.verify_email_sent)))
    }

    @Test
    fun signInDialogRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        TestServers.phone()
        val email = "cy${System.nanoTime()}@example.org"
        // Registers the account; the screen built next starts signed out because profile() signs
        // out again.
        register(profile(), email)
        val p = profile()
        p.findViewById<View>(R.id.tv_signin).performClick()
        val signIn = { password: String ->
            p.signInDialog.findViewById<EditText>(R.id.et_email).setText(email)
            p.signInDialog.findViewById<EditText>(R.id.et_password).setText(password)
            p.signInDialog.findViewById<View>(R.id.bt_sign_up).performClick()
            TestServers.idleUntil(1) { false }
        }
        signIn("wrongpass1")
        assertEquals(app.getString(R.string.hata_seen), ShadowToast.getTextOfLatestToast())
        // The default x would be returned if the key were absent, so this proves the key exists
        // and a wrong password left it empty.
        assertEquals("", prefs.getString("email", "x"))
        signIn("secret123")
        assertEquals(email, prefs.getString("email", ""))
        assertTrue(!p.signInDialog.isShowing && p.profileLayout.visibility == View.VISIBLE)
    }

    @Test
    fun aDeleteThatNeedsARecentSignInKeepsTheProfile() {
        TestServers.phone()
        val p = profile()
        val email = "old${System.nanoTime()}@example.org"
        register(p, email)
        // The sign-in is made older than the five minutes a delete allows.
        (FirebaseAuth::class.java.getDeclaredField("store").apply { isAccessible = true }.get(FirebaseAuth.getInstance()) as android.content.SharedPreferences)
            .edit().putLong("signedInAt", 0).commit()
        // Uses the sign-in time made stale just above.
        p.findViewById<View>(R.id.tv_delete_account).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The confirm dialog is kept by identity so the wait can notice the new dialog that
        // replaces it after the refused delete.
        assertTrue(TestServers.idleUntil(5) { ShadowAlertDialog.getLatestAlertDialog() !== confirm })
        // The refused delete leaves both the profile view and the stored email in place.
        assertEquals(View.VISIBLE, p.profileLayout.visibility)
        assertEquals(email, prefs.getString("email", ""))
    }

    @Test
    fun deletingTheAccountClearsPrefsAndLocalTables() {
        TestServers.phone()
        val p = profile()
        register(p, "dee${System.nanoTime()}@example.org")
        // Seeds a searches row so the test can show deletion also clears local tables.
        p.db.writableDatabase.execSQL("INSERT INTO searches (name) VALUES ('soup')")
        p.findViewById<View>(R.id.tv_delete_account).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(TestServers.idleUntil(5) { p.isFinishing })
        assertEquals(app.getString(R.string.user_deleted), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // All four account keys are reset to empty strings.
        listOf("email", "displayname", "photourl", "uid").forEach { assertEquals("", prefs.getString(it, "")) }
        assertEquals(0, p.db.getSearches().size)
    }
}
