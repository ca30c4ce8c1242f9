/*
 * Covers the shopping list screen backed by RecipeDatabase. lists() seeds two lists keyed by
 * recipe id before building the activity, which shows one card per list, newest first. Tapping an
 * ingredient crosses it out and a second tap asks to remove it. The negative button uncrosses it,
 * while the positive button deletes that row and restarts the screen. The floating button shares
 * every list as one text, and a card's popup menu deletes its whole list.
 */
package com.dalnetra.library

import android.app.AlertDialog.*
import android.content.Intent
import android.graphics.Paint
import android.view.*
import android.widget.*
import app.recipe.ui.RecipeDatabase
import com.melvonex.cookbook.TestServers
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Shopping lists (table shoppinglist): a card per list, crossing out and removing ingredients, deleting a list. */
@RunWith(RobolectricTestRunner::class)
class ShoppinglistActivityTest {
    companion object { @BeforeClass @JvmStatic fun servers() = TestServers.start() }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new helper on each access, so every read sees the table as it is now.
     */
    private val db get() = RecipeDatabase(app)

    /** Two lists, as the recipe screens' ingredient taps store them. */
    private fun lists(): ShoppinglistActivity {
        // The same ingredient text goes into both lists, so the tests can show that removing it
        // from one list leaves the other intact.
        listOf("101" to "1 kg pumpkin", "101" to "2 spicchi d'aglio", "102" to "2 spicchi d'aglio", "102" to "400 g pasta")
            .forEach { db.addShoppingItem(it.first, if (it.first == "101") "Soup" else "Pasta", it.second) }
        return Robolectric.buildActivity(ShoppinglistActivity::class.java).setup().get()
    }

    private fun card(s: ShoppinglistActivity, pos: Int) = s.shoppinglist.layoutManager!!.findViewByPosition(pos)!!
    /**
     * Second card, second line: with cards newest first this is the shared ingredient in the Soup
     * list.
     */
    private fun onion(s: ShoppinglistActivity) = card(s, 1).findViewById<ViewGroup>(R.id.shopping_items).getChildAt(1) as TextView
    private fun items(id: String) = db.getShoppingItems(id).map { it.name }

    /**
     * A button value of 0 means tap the ingredient; any other value is a dialog button constant
     * such as BUTTON_POSITIVE.
     */
    private fun tap(s: ShoppinglistActivity, button: Int = 0) {
        if (button == 0) onion(s).performClick() else ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        TestServers.idleUntil(1) { false }
    }

    @Test
    fun showsEachListNewestFirstOrTheEmptyTexts() {
        TestServers.phone()
        // Built before anything is seeded, so the empty title must be showing.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(ShoppinglistActivity::class.java).setup().get().emptyTitleView.visibility)
        val s = lists()
        assertEquals(View.GONE, s.emptyTitleView.visibility)
        assertEquals(listOf("Pasta", "Soup"), (0..1).map { card(s, it).findViewById<TextView>(R.id.shopping_title).text })
        assertEquals("2 spicchi d'aglio", onion(s).text)
    }

    @Test
    fun crossingOutThenKeepingUncrossesAndConfirmingRemovesTheIngredient() {
        TestServers.phone()
        val s = lists()
        val crossed = { onion(s).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 }
        tap(s)
        assertTrue(crossed())
        tap(s)
        assertEquals(app.getString(R.string.remove_item_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        tap(s, BUTTON_NEGATIVE)
        assertFalse(crossed())
        // Two taps are needed again because the negative answer left the item uncrossed.
        tap(s); tap(s); tap(s, BUTTON_POSITIVE)
        assertEquals(listOf("1 kg pumpkin"), items("101"))
        assertEquals(listOf("400 g pasta"), items("102"))
        assertTrue(s.isFinishing)
        assertEquals(ShoppinglistActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun cardMenuDeletesThatListAndTheButtonSharesAllLists() {
        TestServers.phone()
        val s = lists()
        s.shoppinglistButtonFloat.performClick()
        val text = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text follows insertion order, not the cards' newest-first order, and puts
        // each title over an underline with items separated by blank lines.
        assertEquals("Soup\n__________\n\n1 kg pumpkin\n\n2 spicchi d'aglio\n\nPasta\n__________\n\n2 spicchi d'aglio\n\n400 g pasta\n\n", text)
        card(s, 1).findViewById<View>(R.id.item1).performClick()
        // the popup menu's list, among the windows on screen
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val windows = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg.getMethod("getInstance").invoke(null)) as List<View>
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Item 0 deletes the list: list 101 empties while list 102 keeps both of its items.
        windows.firstNotNullOf { list(it) }.performItemClick(null, 0, 0)
        assertEquals(0, items("101").size)
        assertEquals(2, items("102").size)
        assertEquals(ShoppinglistActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
