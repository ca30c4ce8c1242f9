package app.dispatch2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View

import b2.x_2

import com.applovin.impl.h5_2
import com.applovin.impl.o7_2
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
import com.dalnetra.library.AddMyRecipeActivity
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity
import com.dalnetra.library.ShoppinglistActivity
import com.dalnetra.library.VideosActivity
import com.dalnetra.library.VideosBookmarkedActivity

import app.recipe.ui.TaskCompleteListener

import e2.l_2

import java.io.ByteArrayOutputStream
import java.util.UUID

import k2.y_2

import yads.ce2
import yads.me2
import yads.mf1
import yads.ts1
import yads.wn0
import yads.zn0

/**
 * Handles several callback interfaces for `target`. `kind` picks the branch where one interface
 * serves more than one target, so each cast holds only for its own kind.
 */
class MenuAndUploadHandler(val target: Any, val kind: Int) :
    mf1<Any?>,
    r.a_2<Any?, Any?>,
    l_2.b_2<Any?>,
    f.b_2<Uri?>,
    c6.g_2.b_2 {

    override fun a(listener: Any?, flags: b2.l_2) {
        listener as x_2.b_2
        target as y_2
    }

    /**
     * Kind 0 expects a ts1 target and every other kind a ce2 target. A mismatched pair throws
     * ClassCastException.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> wn0.a(target as ts1, event as me2)
            else -> zn0.b(target as ce2, event as me2)
        }
    }

    override fun apply(value: Any?): Any? = o7_2.e1(target as o7_2, value as h5_2)

    /**
     * Receives the picked image, or null when nothing was picked. Null only logs and starts no
     * upload.
     */
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            val ub = target as AddMyRecipeActivity
            ub.selectedFileUri = uri
            ub.getProgressView().visibility = View.VISIBLE

            val root = com.google.firebase.storage.c_2.a().c()
            // The `!!` means a signed-in user is required. Without one it throws here, before the
            // try block begins.
            val user = FirebaseAuth.getInstance().f!!
            val uid: String = user.t0()
            // Each picked image is stored under the signed-in user's folder with a random name
            val imageRef = root.a(G6.h_2.d("img/", uid, "/", uid + UUID.randomUUID(), ".jpg"))
            try {
                val bitmap =
                    MediaStore.Images.Media.getBitmap(ub.contentResolver, ub.selectedFileUri)
                val baos = ByteArrayOutputStream()
                // The image is re-encoded as JPEG at quality 70 whatever the picked format was.
                // This keeps the stored bytes in line with the ".jpg" name.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)
                val buf = baos.toByteArray()
                Preconditions.checkArgument(
                    buf != null,
                    "bytes cannot be null"
                )
                val uploadTask = com.google.firebase.storage.w_2(imageRef, buf)
                if (uploadTask.h(2)) {
                    H.H_2.b.execute(A2.c_2(uploadTask, 3))
                }
                // The result of the upload chain is reported to the activity through
                // TaskCompleteListener with kind 0.
                uploadTask.a(null, StorageContinuation(imageRef, 4)).addOnCompleteListener(
                    TaskCompleteListener(
                        ub,
                        0
                    )
                )
            } catch (e: Exception) {
            }
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Kind 5 serves the recipe store's bottom navigation. Every other kind serves the
     * bookmarked-videos screen.
     */
    override fun c(item: MenuItem) {
        val itemId = item.itemId
        when (kind) {
            5 -> {
                val h = target as RecipeStoreActivity
                when (itemId) {
                    R.id.navigation_home -> {
                        val intent = Intent(h, HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        h.startActivity(intent)
                        // Home reorders any existing HomeActivity to the front. It then finishes
                        // every activity with this affinity, so Back cannot return here.
                        h.finishAffinity()
                    }
                    // This screen is already the recipes screen, so the item does nothing.
                    R.id.navigation_recipes -> { }
                    R.id.navigation_bookmarks -> {
                        h.startActivity(Intent(h, VideosActivity::class.java))
                    }
                    R.id.navigation_favorites -> {
                        h.startActivity(Intent(h, FavoritesActivity::class.java))
                    }
                    R.id.navigation_shoppinglist -> {
                        h.startActivity(Intent(h, ShoppinglistActivity::class.java))
                    }
                }
            }
            else -> {
                val h = target as VideosBookmarkedActivity
                when (itemId) {
                    R.id.navigation_home -> {
                        val intent = Intent(h, HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        h.startActivity(intent)
                        h.finishAffinity()
                    }
                    // From this screen, bookmarks finishes the activity instead of starting a new
                    // one.
                    R.id.navigation_bookmarks -> h.finish()
                    R.id.navigation_recipes -> {
                        h.startActivity(Intent(h, RecipeStoreActivity::class.java))
                    }
                    R.id.navigation_favorites -> {
                        h.startActivity(Intent(h, FavoritesActivity::class.java))
                    }
                    R.id.navigation_shoppinglist -> {
                        h.startActivity(Intent(h, ShoppinglistActivity::class.java))
                    }
                }
            }
        }
    }
}
