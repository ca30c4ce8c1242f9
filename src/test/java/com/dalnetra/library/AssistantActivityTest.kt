/*
 * Drives the AI assistant screen under Robolectric against test servers started once for the
 * class. One test sends two messages and then an empty one. Each real message must add two rows,
 * one for the message and one for its reply, and count once toward the daily quota, while the
 * empty one only shows a notice. The other test stores a used-up quota for today. It checks that
 * the limit dialog appears at start, that its button logs a premium offer from ai_assistant_limit,
 * and that no chat rows are added.
 */
package com.dalnetra.library

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalnetra.library.aiassistant.AssistantActivity
import com.melvonex.cookbook.TestServers
import com.telriro.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AssistantActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("pref", 0)

    /**
     * Cleared after each test, so a limit set in one test cannot reach the next.
     */
    @After fun clearLimit() { System.clearProperty("ai_free_daily_limit") }

    /** As Home's assistant button opens it, after the name sheet was saved once. */
    private fun assistant(): AssistantActivity {
        prefs.edit().putBoolean("theAssistantShown", true).commit()
        return Robolectric.buildActivity(AssistantActivity::class.java, Intent(app, AssistantActivity::class.java)).setup().get()
    }

    /**
     * Collects the text of every TextView under v, depth first and in child order.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun AssistantActivity.send(text: String) {
        composeMessageEdittext.setText(text)
        sendButtonImageview.performClick()
    }

    @Test
    fun twoMessagesGetTwoRepliesThatCountAgainstTheQuotaAndAnEmptyOneShowsTheNotice() {
        TestServers.phone()
        System.setProperty("ai_free_daily_limit", "5")
        val a = assistant()
        // The first row can take longer to appear, hence the wider bound of 40; the later waits
        // use the default bound.
        assertTrue(TestServers.idleUntil(40) { a.chatAdapter.itemCount == 1 })
        a.send("How long do I boil an egg?")
        assertTrue(TestServers.idleUntil { a.chatAdapter.itemCount == 3 })
        a.send("And a soft one?")
        // The send button becoming clickable again marks that the second reply has finished.
        assertTrue(TestServers.idleUntil { a.chatAdapter.itemCount == 5 && a.sendButtonImageview.isClickable })
        val chat = texts(a.chatRecyclerview)
        assertTrue(chat.any { it.startsWith("Reply 2 ") && it.endsWith("you wrote \"How long do I boil an egg?\".") })
        assertTrue(chat.any { it.startsWith("Reply 3 ") && it.endsWith("you wrote \"And a soft one?\".") })
        assertEquals(2, prefs.getInt("aiChatUseCount", 0))
        a.send("")
        // The empty send is given a short bound of 2 for its notice, and adds no row.
        assertTrue(TestServers.idleUntil(2) { texts(a.window.decorView).contains(app.getString(R.string.emptyMessage)) })
        assertEquals(5, a.chatAdapter.itemCount)
    }

    @Test
    fun anExhaustedDailyQuotaShowsTheLimitDialogThatOffersPremium() {
        TestServers.phone()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // The last-use day is set to today's day of month with one use recorded; with the limit
        // property cleared, this counts as a used-up quota, so the limit dialog shows as soon as
        // the screen opens.
        prefs.edit().putInt("aiChatLastUseDay", today).putInt("aiChatUseCount", 1).commit()
        val a = assistant()
        // The condition never holds, so this only lets queued work run for the full bound of 1
        // before the dialog is read.
        TestServers.idleUntil(1) { false }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.ai_limit_dialog_title_free), dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        dialog.findViewById<View>(R.id.dialog_button).performClick()
        val events = PremiumHelper.getInstance().analytics.events
        assertTrue(events.any { it.first == "Premium_offering_shown" && it.second["source"] == "ai_assistant_limit" })
        // Hitting the limit at start adds no chat rows at all.
        assertEquals(0, a.chatAdapter.itemCount)
    }
}
