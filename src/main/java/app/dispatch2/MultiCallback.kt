package app.dispatch2

import android.content.Intent
import android.util.Log
import android.view.MenuItem
import b2.x_2
import com.applovin.impl.h5_2
import com.google.android.gms.tasks.OnCanceledListener
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.RecipeStoreActivity
import com.dalnetra.library.ShoppinglistActivity
import com.dalnetra.library.VideosActivity
import e2.l_2
import k2.y_2
import yads.ce2
import yads.me2
import yads.mf1
import yads.zn0

/**
 * Callback implementing several listener interfaces on behalf of [target].
 */
class MultiCallback(
    val target: Any,
    val kind: Int,
) : mf1,
    t7.a_2.a_3,
    r.a_2,
    com.applovin.impl.s3_2.b_2,
    com.google.firebase.storage.v_2.a_2,
    l_2.a_2,
    c6.g_2.b_2 {

    /**
     * Both target and p0 must be Long values.
     */
    override fun a(p0: Any?): Any? {
        return com.applovin.impl.u3_2.c(target as Long, p0 as Long)
    }

    override fun apply(p0: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.w(target as com.applovin.impl.sdk.ad.b_2, p0 as h5_2)
    }

    /**
     * The subscriber comes from p0's get(). The debug line is written only when the
     * "FirebaseCrashlytics" tag allows DEBUG.
     */
    override fun b(p0: t7.b_2) {
        (p0.get() as I7.a_2).a(target as W6.d_2)
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Opens the screen that belongs to the selected navigation item.
     */
    override fun c(p0: MenuItem) {
        val itemId = p0.itemId
        val activity = target as ShoppinglistActivity
        // An item id equal to none of the four constants opens nothing.
        if (itemId == 2131362237) {
            val intent = Intent(activity, HomeActivity::class.java)
            // REORDER_TO_FRONT reuses an existing HomeActivity in the task instead of stacking a
            // new one. finishAffinity then closes this activity and those below it with the same
            // affinity.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
            activity.finishAffinity()
        } else if (itemId == 2131362947) {
            activity.startActivity(Intent(activity, VideosActivity::class.java))
        } else if (itemId == 2131362171) {
            activity.startActivity(Intent(activity, FavoritesActivity::class.java))
        } else if (itemId == 2131362615) {
            activity.startActivity(Intent(activity, RecipeStoreActivity::class.java))
        }
    }

    /**
     * kind 0 takes the first branch; any other value takes the second.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> zn0.i(target as ce2, p0 as me2)
            else -> (p0 as x_2.b_2).d((target as y_2.b_2).`this$0`.I)
        }
    }

    override fun a(p0: Any?, p1: Any?) {
        val listener = p0 as OnCanceledListener
        val task = target as com.google.firebase.storage.t_2
        // u_2.c.a runs on the task before the listener is told of the cancel.
        com.google.firebase.storage.u_2.c.a(task)
        listener.onCanceled()
    }
}
