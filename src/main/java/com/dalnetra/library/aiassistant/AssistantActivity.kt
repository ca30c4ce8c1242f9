/*
 * Runs an AI chat screen that reads user settings from shared preferences, builds a Gemini client
 * with a system instruction and safety settings, and shows the conversation in a RecyclerView
 * backed by the messages list. Input goes through sendMessage, which checks a daily quota stored
 * in preferences, appends the user bubble and launches a coroutine that calls requestGeminiReply.
 * That method serializes requests with a mutex and appends each finished exchange to chatHistory,
 * so every later call carries the whole conversation. startChat has to succeed first, because only
 * its greeting reply sets chatReady. The naming, leave and limit dialogs hand their button actions
 * to listener classes that receive this activity.
 */
package com.dalnetra.library.aiassistant

import timber.log.Timber
import app.ai.gemini.CancelListener
import app.ai.gemini.ChatAdapter
import app.ai.gemini.ChatMessage
import app.ai.gemini.GeminiClient
import app.ai.gemini.GeminiResponse
import app.ai.gemini.HarmBlockThreshold
import app.ai.gemini.HarmCategory
import app.ai.gemini.HistoryEntry
import app.ai.gemini.LeaveConfirmListener
import app.ai.gemini.LimitDialogListener
import app.ai.gemini.SafetySetting
import app.ai.gemini.SaveNameListener
import app.ai.gemini.SheetDismissListener
import app.ai.gemini.SheetShowListener
import app.ai.gemini.SuggestionsAdapter
import app.util2.EdgeToEdgeHelper
import app.util2.getConfigString
import app.util2.isPremium
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.content.SharedPreferences
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnetra.library.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.premiumhelper.PremiumHelper
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AssistantActivity : AppCompatActivity() {
    private var fontResId: Int = R.font.openbaoli
    private lateinit var toolbar: Toolbar
    lateinit var chatRecyclerview: RecyclerView
    lateinit var composeMessageEdittext: EditText
    lateinit var sendButtonImageview: ImageView
    private lateinit var assistantNameTextview: TextView
    lateinit var assistantStatusTextview: TextView
    private lateinit var backgroundImage: ImageView
    lateinit var suggestionsRecyclerview: RecyclerView
    private lateinit var geminiClient: GeminiClient
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var chatAdapter: ChatAdapter
    /**
     * The adapter holds this same list, passed in onCreate. New bubbles therefore appear by adding
     * here and then calling notifyDataSetChanged.
     */
    private val messages = ArrayList<ChatMessage>()
    var appTheme = R.style.MagicDefaultTheme
    /**
     * Mirrors the "theAssistantShown" preference. While it is false, onCreate opens the naming
     * sheet instead of starting the chat.
     */
    private var assistantShown = false
    lateinit var prefs: SharedPreferences
    /**
     * The conversation sent with every request. requestGeminiReply appends a user/model pair after
     * each successful call, and startChat empties it to begin a new conversation.
     */
    private val chatHistory = ArrayList<HistoryEntry>()
    /**
     * Stays false until the greeting call in startChat returns. While it is false, sendMessage
     * shows the initialising snackbar and sends nothing.
     */
    private var chatReady: Boolean = false
    /**
     * Guards requestGeminiReply so a greeting and a send, or two greetings, cannot run at once and
     * interleave their appends to chatHistory.
     */
    private val requestMutex: Mutex = Mutex()

    /**
     * The client receives the history without the new message, which it gets as a separate
     * argument. Both turns are appended only after the call returns. If generateReply throws,
     * nothing is recorded, so the history never holds a user turn without its model reply.
     */
    private suspend fun requestGeminiReply(message: String): GeminiResponse = requestMutex.withLock {
        val client = geminiClient
        val history = chatHistory

        val response = withContext(Dispatchers.IO) {
            client.generateReply(history, message)
        }

        // A null finish reason counts as normal. Any other value besides STOP only logs a warning,
        // and the text is still returned and stored in history.
        if (response.finishReason != null && response.finishReason != "STOP") {
            // Timber.tag sets the tag for the next log call only, so it is repeated before each
            // log line.
            Timber.tag("RecipeAssistantAI")
            Timber.w("Model stopped with finishReason=${response.finishReason}; using response text anyway (often MAX_TOKENS vs low maxOutputTokens).")
        }

        history.add(HistoryEntry("user", message))
        history.add(HistoryEntry("model", response.text))
        response
    }


    /**
     * Writes the exception and its innermost cause to the log, so wrapped network errors still
     * show their origin.
     */
    private fun logError(e: Exception) {
        if (e is CancellationException) return
        // Cancellations wrapped somewhere in the cause chain are not logged either
        if (generateSequence(e as Throwable?) { it.cause }.any { it is CancellationException }) return
        // generateSequence walks cause links until null, and last() yields the deepest one. For
        // example, an exception wrapping an IOException that wraps a timeout exception reports the
        // timeout exception here.
        val rootCause = generateSequence(e as Throwable?) { it.cause }.last()
        Timber.tag("RecipeAssistantAI")
        Timber.e(e, "${e::class.java.simpleName}: ${e.message}")
        Timber.tag("RecipeAssistantAI")
        Timber.i("rootCause=${rootCause::class.java.simpleName}: ${rootCause.message}")
    }

    /**
     * Sends the event name with an "AI_" prefix and a fixed screen name and class. Any exception
     * is swallowed, so analytics can never interrupt the chat flow. Callers pass
     * e.message.toString(), so a null message arrives as "null".
     */
    private fun logAnalyticsEvent(event: String) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "AssistantActivity")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "AssistantActivity")
            }
            firebaseAnalytics.logEvent("AI_$event", bundle)
        } catch (_: Exception) {
        }
    }

    /**
     * Checks run in this order: quota, then readiness, then empty text. Only a successful reply
     * consumes quota, through incrementUseCount in the finally block.
     */
    fun sendMessage(text: String) {
        if(hasRemainingQuota()){
            if (!chatReady) {
                Snackbar
                    .make(suggestionsRecyclerview, getString(R.string.ai_init), Snackbar.LENGTH_SHORT)
                    .setAnchorView(suggestionsRecyclerview)
                    .show()
                return
            }
            // The field is cleared before the empty check. The text argument is a separate string,
            // so clearing it does not affect what is sent.
            composeMessageEdittext.text.clear()
            if (text != "") {
                suggestionsRecyclerview.visibility = View.INVISIBLE
                // The send button stays unclickable until the coroutine ends, and both outcomes
                // restore it. This keeps the UI from starting a second send while a reply is
                // pending.
                sendButtonImageview.isClickable = false
                assistantStatusTextview.text = getString(R.string.ai_typing)
                // 0 marks a message from the user, 1 a reply from the assistant
                messages.add(ChatMessage(text, 0))
                chatAdapter.notifyDataSetChanged()
                chatRecyclerview.scrollToPosition(messages.size - 1)

                // lifecycleScope runs on the main thread, so the UI updates in catch and finally
                // happen there. Only the network call inside requestGeminiReply moves to the IO
                // dispatcher.
                lifecycleScope.launch {
                    var aiMessage: GeminiResponse? = null
                    var failed = false
                    try {
                        aiMessage = requestGeminiReply(text)
                    } catch (e: Exception) {
                        logError(e)
                        // Non-premium users are shown the quota-problem text, and premium users a
                        // generic error.
                        if (!isPremium()){
                            Toast.makeText(this@AssistantActivity, getString(R.string.quota_problem), Toast.LENGTH_LONG).show()
                        }else{
                            Toast.makeText(this@AssistantActivity, getString(R.string.error), Toast.LENGTH_LONG).show()
                        }
                        failed = true
                        sendButtonImageview.isClickable = true
                        assistantStatusTextview.text = getString(R.string.ai_status)
                        logAnalyticsEvent(e.message.toString())
                    } finally {
                        // On failure, catch has already reset the button and status. The else
                        // branch sets them again, with no other effect.
                        if (!failed) {
                            // A null reply becomes an empty bubble after trimming; it is not
                            // skipped.
                            messages.add(ChatMessage((aiMessage?.text ?: "").trim(), 1))
                            chatAdapter.notifyDataSetChanged()
                            chatRecyclerview.scrollToPosition(messages.size - 1)
                            sendButtonImageview.isClickable = true
                            assistantStatusTextview.text = getString(R.string.ai_status)
                            logAnalyticsEvent("Assistant_Reply")
                            incrementUseCount()
                        } else {
                            sendButtonImageview.isClickable = true
                            assistantStatusTextview.text = getString(R.string.ai_status)
                        }
                    }
                }
            } else {
                Snackbar
                    .make(suggestionsRecyclerview, getString(R.string.emptyMessage), Snackbar.LENGTH_LONG)
                    .setAnchorView(suggestionsRecyclerview)
                    .show()
            }
        }else{
            // Out of quota, the limit dialog is chosen by premium status, and nothing is added to
            // the chat.
            showLimitDialog(isPremium())
        }
    }

    /**
     * Starts a fresh conversation by sending the sayHello string as the first user turn. Only the
     * model's answer becomes a bubble, and the prompt is never added to messages. Bubbles already
     * in messages stay on screen. This call checks quota but does not count against it. On
     * failure, chatReady stays false, so sends keep being refused.
     */
    fun startChat() {
        if (hasRemainingQuota()){
            chatHistory.clear()
            // Resetting readiness before the launch makes sends wait for the new greeting instead
            // of going into the cleared history.
            chatReady = false

            lifecycleScope.launch {
                var aiMessage: GeminiResponse? = null
                var failed = false
                try {
                    aiMessage = requestGeminiReply(getString(R.string.sayHello))
                    chatReady = true
                } catch (e: Exception) {
                    logError(e)
                    failed = true
                    logAnalyticsEvent(e.message.toString())
                } finally {
                    if (!failed) {
                        messages.add(ChatMessage((aiMessage?.text ?: "").trim(), 1))
                        chatAdapter.notifyDataSetChanged()
                        chatRecyclerview.scrollToPosition(messages.size - 1)
                        assistantStatusTextview.text = getString(R.string.ai_status)
                    }
                }
            }
        } else{
            showLimitDialog(isPremium())
        }

    }

    /**
     * Loads the theme, background and names from preferences, builds the client, wires the views
     * and listeners, and then either opens the naming sheet or starts the chat.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("pref", MODE_PRIVATE)
        appTheme = prefs.getInt("theme", R.style.MagicDefaultTheme)
        val url = prefs.getString("backgroundurl", "")
        fontResId = prefs.getInt("fontname", R.font.openbaoli)
        prefs.getInt("font", 16)
        ResourcesCompat.getFont(this, fontResId)!!
        assistantShown = prefs.getBoolean("theAssistantShown", false)
        // setTheme has to come before setContentView, or the inflated views would not use the
        // chosen theme.
        setTheme(appTheme)

        setContentView(R.layout.activity_assistant)
        EdgeToEdgeHelper.setupEdgeToEdge(this)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.navigationIcon?.setTint(Color.parseColor("#FFFFFF"))
        assistantNameTextview = findViewById<TextView>(R.id.textview_assistantname)
        assistantStatusTextview = findViewById<TextView>(R.id.textview_assistantstatus)
        chatRecyclerview = findViewById<RecyclerView>(R.id.chat_recyclerview)
        composeMessageEdittext = findViewById<EditText>(R.id.edittext_compose)
        sendButtonImageview = findViewById<ImageView>(R.id.imageview_send)
        backgroundImage = findViewById<ImageView>(R.id.background_image)
        suggestionsRecyclerview = findViewById<RecyclerView>(R.id.suggestions_recyclerview)
        val suggestionsList = listOf(
            getString(R.string.suggestion1),
            getString(R.string.suggestion2),
            getString(R.string.suggestion3),
            getString(R.string.suggestion4),
            getString(R.string.suggestion5),
            getString(R.string.suggestion6),
            getString(R.string.suggestion7),
            getString(R.string.suggestion8)
        )
        val safeUrl = url ?: ""
        // A non-empty value that does not start with http selects the cached file
        // images/background.jpg. It loads with disk and memory caching off, so a file replaced at
        // that path shows its new content. Empty and http values go to the second branch.
        if (!(safeUrl.startsWith("http")) && safeUrl != "") {
            val cacheDirectory = this.application.cacheDir
            val localImageUri = Uri.fromFile(File(cacheDirectory, "/images/background.jpg"))
            Glide.with(this)
                .load(localImageUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(backgroundImage)
        } else {
            Glide.with(this).load(safeUrl).into(backgroundImage)
        }
        var yourAssistantName = prefs.getString("theAssistantName", "")
        if (yourAssistantName == "") {
            yourAssistantName = getString(R.string.assistantDefaultName)
        }
        assistantNameTextview.text = yourAssistantName
        var yourUsername = prefs.getString("theUserName", "")
        // The user name falls back to "displayname". If both are empty, usernameLine is empty and
        // the system instruction carries no username sentence.
        if (yourUsername == "") {
            yourUsername = prefs.getString("displayname", "")
        }
        val usernameLine = if (yourUsername != "") {
            getString(R.string.geminiPromptAdditionalTextWithUsername, yourUsername)
        } else {
            ""
        }

        // The model name comes from remote configuration, with a fallback when the key is absent.
        val modelName = getConfigString("ai_gemini_model", "gemini-2.5-flash-lite")
        val systemInstruction = getString(R.string.geminiPromptInitialText, yourAssistantName, usernameLine)
        // All four harm categories share the same threshold, so only high-probability content in
        // each is blocked.
        val safetySettings = listOf(
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.BLOCK_ONLY_HIGH),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.BLOCK_ONLY_HIGH),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.BLOCK_ONLY_HIGH),
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.BLOCK_ONLY_HIGH),
        )

        geminiClient = GeminiClient(
            modelName,
            systemInstruction,
            safetySettings
        )

        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        chatRecyclerview.layoutManager = linearLayoutManager
        chatAdapter = ChatAdapter(this, this, messages)
        chatRecyclerview.scrollToPosition(messages.size - 1)
        chatRecyclerview.adapter = chatAdapter

        // On first run the naming sheet opens and startChat is not called here.
        if (!assistantShown) {
            showNameSetupSheet()
        } else {
            startChat()
        }

        // Suggestions are hidden once the user sends, and the input is read at click time.
        sendButtonImageview.setOnClickListener {
            suggestionsRecyclerview.visibility = View.INVISIBLE
            sendMessage(composeMessageEdittext.text.toString())
        }
        composeMessageEdittext.setOnClickListener {
            suggestionsRecyclerview.visibility = View.INVISIBLE
            chatRecyclerview.scrollToPosition(messages.size - 1)
        }
        // Refresh reopens the naming sheet. Other menu items return false, leaving them to default
        // handling.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_refresh -> {
                    showNameSetupSheet()
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
        }
        toolbar.setNavigationOnClickListener { showLeaveConfirmation() }
        // Both the system back action and the toolbar navigation go through the leave confirmation
        // instead of finishing at once.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showLeaveConfirmation()
                }
            }
        )
        suggestionsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val shuffledSuggestions = suggestionsList.toMutableList()
        // The eight suggestions appear in a new random order each time the activity is created.
        Collections.shuffle(shuffledSuggestions)
        val suggestionsAdapter = SuggestionsAdapter(shuffledSuggestions) { text ->
            suggestionsRecyclerview.visibility = View.INVISIBLE
            sendMessage(text)
        }
        suggestionsRecyclerview.adapter = suggestionsAdapter
    }

    /**
     * The home item also opens the confirmation, and then super still handles the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showLeaveConfirmation()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keeps a daily counter keyed by day of month. On the first call of a new day it stores the
     * day, resets the count to 0 and returns true before reading any limit. Otherwise the count is
     * compared with a configured limit: by default 100 for premium and 1 for free. Example: a free
     * user at count 0 gets true; after one successful reply the count is 1, 1 < 1 is false, and
     * the limit dialog appears.
     */
    private fun hasRemainingQuota(): Boolean {
        val prefs = getSharedPreferences("pref", MODE_PRIVATE)
        val lastUseDay = prefs.getInt("aiChatLastUseDay", 0)
        val usedToday = prefs.getInt("aiChatUseCount", 0)

        val todayDay = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }.get(Calendar.DAY_OF_MONTH)
        if (lastUseDay != todayDay) {
            val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
            editor.putInt("aiChatLastUseDay", todayDay)
            editor.putInt("aiChatUseCount", 0)
            editor.apply()
            return true
        }

        if (isPremium()) {
            val premiumConfiguration = PremiumHelper.getInstance().configuration
            val premiumLimit = premiumConfiguration.get("ai_max_daily_limit", 100L).toInt()
            return usedToday < premiumLimit
        }

        val freeConfiguration = PremiumHelper.getInstance().configuration
        val freeDailyLimit = freeConfiguration.get("ai_free_daily_limit", 1L).toInt()
        return usedToday < freeDailyLimit
    }



    /**
     * A read-modify-write of the counter. apply updates the in-memory preferences at once, so the
     * next hasRemainingQuota sees the new value even before the disk write finishes.
     */
    private fun incrementUseCount() {
        val prefs = getSharedPreferences("pref", MODE_PRIVATE)
        val usedToday = prefs.getInt("aiChatUseCount", 0)
        val editor = prefs.edit()
        editor.putInt("aiChatUseCount", usedToday + 1)
        editor.apply()
    }

    /**
     * Re-reads assistantShown from preferences, fills the fields with the current names or their
     * fallbacks, and leaves saving to SaveNameListener.
     */
    fun showNameSetupSheet() {
        val prefsLocal = getSharedPreferences("pref", MODE_PRIVATE)
        assistantShown = prefsLocal.getBoolean("theAssistantShown", false)
        val sheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_setassistantusername, null)

        val typedValue = TypedValue()
        val themeResId =
            if (theme.resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, typedValue, true)) {
                typedValue.resourceId
            } else {
                R.style.Theme_Design_BottomSheetDialog
            }
        val dialog = BottomSheetDialog(this, themeResId)
        dialog.setContentView(sheetView)
        dialog.setOnShowListener(SheetShowListener())
        dialog.setOnDismissListener(SheetDismissListener(this))
        dialog.setContentView(sheetView)

        val assistantNameEdit = sheetView.findViewById<android.widget.EditText>(R.id.edittext_assistant_name)
        val userNameEdit = sheetView.findViewById<android.widget.EditText>(R.id.edittext_user_name)
        val saveButton = sheetView.findViewById<Button>(R.id.button_save)

        val currentAssistantName = prefsLocal.getString("theAssistantName", "")
        assistantNameEdit.setText(
            if (currentAssistantName == "") getString(R.string.assistantDefaultName) else currentAssistantName
        )

        val currentUserName = prefsLocal.getString("theUserName", "")
        // The user name field falls back to "displayname", the same order onCreate uses when it
        // builds the prompt.
        userNameEdit.setText(if (currentUserName == "") prefsLocal.getString("displayname", "") else currentUserName)

        // The listener gets both fields and the dialog, so it can read the edited names and close
        // the sheet.
        saveButton.setOnClickListener(SaveNameListener(this, assistantNameEdit, userNameEdit, dialog))

        dialog.show()
    }

    /**
     * The positive button's action belongs to LeaveConfirmListener, which receives this activity.
     * The negative button uses CancelListener.
     */
    private fun showLeaveConfirmation() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.leaveMessage)
            .setPositiveButton(
                R.string.positiveButton,
                LeaveConfirmListener(this)
            )
            .setNegativeButton(R.string.negativeButton, CancelListener())
            .show()
    }

    /**
     * Builds a custom dialog whose title, message and button text depend on premium status. The
     * button's action belongs to LimitDialogListener.
     */
    private fun showLimitDialog(isPremium: Boolean) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ai_limit, null)

        val builder = MaterialAlertDialogBuilder(this)
            .setView(dialogView)

        val dialog = builder.create()
        // The window may be null before the dialog is shown, hence the safe call when setting the
        // dim level.
        dialog.window?.setDimAmount(0.5f)

        val title = dialogView.findViewById<TextView>(R.id.dialog_title)
        val message = dialogView.findViewById<TextView>(R.id.dialog_message)
        val icon = dialogView.findViewById<ImageView>(R.id.dialog_icon)
        val button = dialogView.findViewById<Button>(R.id.dialog_button)

        if (isPremium) {
            title.text = getString(R.string.ai_limit_dialog_title_premium)
            message.text = getString(R.string.ai_limit_dialog_message_premium)
            button.text = getString(R.string.ai_limit_dialog_button_premium)
        } else {
            title.text = getString(R.string.ai_limit_dialog_title_free)
            message.text = getString(R.string.ai_limit_dialog_message_free)
            button.text = getString(R.string.ai_limit_dialog_button_free)
        }

        icon.setImageResource(R.drawable.ic_error)

        button.setOnClickListener(LimitDialogListener(isPremium, this, dialog))

        dialog.show()
    }

    /**
     * A nested class can read the activity's private messages list. This runnable scrolls the chat
     * to its last entry when run.
     */
    class ScrollToEndRunnable(private val activity: AssistantActivity) : Runnable {
        override fun run() {
            activity.chatRecyclerview.scrollToPosition(activity.messages.size - 1)
        }
    }
}
