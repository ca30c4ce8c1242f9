package app.dispatch2

import android.content.Context
import android.content.Intent
import android.view.MenuItem

import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.HomeActivity
import com.dalnetra.library.R
import com.dalnetra.library.RecipeStoreActivity
import com.dalnetra.library.ShoppinglistActivity
import com.dalnetra.library.VideosActivity

import i0.i_2
import i0.p_2

import yads.ce2
import yads.me2
import yads.mf1
import yads.oj3
import yads.wn0
import yads.zn0

class HomeMenuHandler(val target: Any, val kind: Int) :
    mf1<Any?>,
    com.applovin.impl.sdk.c_2.b_2,
    i_2,
    c6.g_2.b_2,
    z5.b_2.a_2<Any?> {

    /**
     * Kind 0 expects an oj3 target and every other kind a ce2 target.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> wn0.a(target as oj3, event as me2)
            else -> zn0.d(target as ce2, event as me2)
        }
    }

    override fun c(item: MenuItem) {
        val itemId = item.itemId
        // Home is skipped because HomeActivity is the screen already showing. Ids not listed below
        // also do nothing.
        if (itemId != R.id.navigation_home) {
            val h: Context = target as HomeActivity
            when (itemId) {
                R.id.navigation_bookmarks -> {
                    h.startActivity(Intent(h, VideosActivity::class.java))
                }
                R.id.navigation_favorites -> {
                    h.startActivity(Intent(h, FavoritesActivity::class.java))
                }
                R.id.navigation_shoppinglist -> {
                    h.startActivity(Intent(h, ShoppinglistActivity::class.java))
                }
                R.id.navigation_recipes -> {
                    h.startActivity(Intent(h, RecipeStoreActivity::class.java))
                }
            }
        }
    }

    override fun execute(): Any? = (target as y5.d_2).d()

    /**
     * This is a piecewise curve. From threshold `e` upward it gives (b·x + c)^a, and below it the
     * line x·d. With a=2, b=1, c=0, d=0.5, e=1: x=3 gives 9 and x=0.5 gives 0.25.
     */
    override fun e(inputValue: Double): Double {
        val params = target as p_2
        return if (inputValue >= params.e) {
            Math.pow(params.b * inputValue + params.c, params.a)
        } else {
            inputValue * params.d
        }
    }

    override fun a(state: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, state)
    }
}
