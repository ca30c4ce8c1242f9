/*
 * Two RecyclerView adapters for the assistant screen share TextHolder, which keeps an item view
 * and the TextView it fills. ChatAdapter chooses a bubble layout from each message's type and sets
 * its text. SuggestionsAdapter inflates a layout whose root is itself the TextView and passes a
 * tap on it to the callback with that chip's text.
 */
package app.ai.gemini

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetra.library.R
import com.dalnetra.library.aiassistant.AssistantActivity

/** type 0 is a message from the user, 1 a reply from the assistant. */
class ChatMessage(val text: String, val type: Int)

class TextHolder(view: View, val textView: TextView) : RecyclerView.ViewHolder(view)

/** The chat bubbles: the user's on one side, the assistant's on the other. */
class ChatAdapter(
    private val context: Context,
    activity: AssistantActivity,
    private val messages: ArrayList<ChatMessage>
) : RecyclerView.Adapter<TextHolder>() {
    /**
     * The message type becomes the view type, so onCreateViewHolder receives it as viewType.
     */
    override fun getItemViewType(position: Int) = messages[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        // Any type other than 0 gets the assistant layout.
        val layout = if (viewType == 0) R.layout.item_chat_user else R.layout.item_chat_assistant
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        return TextHolder(view, view.findViewById(R.id.textview_message))
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        holder.textView.text = messages[position].text
    }

    override fun getItemCount() = messages.size
}

/** The suggestion chips; a tap hands the chip's text to onClick. */
class SuggestionsAdapter(
    private val suggestions: List<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<TextHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion, parent, false)
        // The cast requires the root of item_suggestion to be a TextView; otherwise it throws
        // ClassCastException.
        return TextHolder(view, view as TextView)
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        val text = suggestions[position]
        holder.textView.text = text
        // The listener is set again on every bind, so a recycled holder reports its current text,
        // not an earlier one.
        holder.textView.setOnClickListener { onClick(text) }
    }

    override fun getItemCount() = suggestions.size
}
