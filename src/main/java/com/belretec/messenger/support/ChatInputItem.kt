/*
 * Renders an agent's question as a chat list item with an answer field, switching between open,
 * sending, answered and hidden layouts according to the message's ChatInputState. bind fills in
 * the message text, label, hint and agent photo, applies the current state, and wires the send
 * button to hand a trimmed answer to the callback. bindWithPayload lets a state change reapply the
 * layout without a full rebind. showAnswerState and setLoading read the item's stored binding and
 * do nothing while it is null.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.belretec.messenger.chat.databinding.DixaItemChatInputBinding
import com.belretec.messenger.support.ChatMessage.ChatInput.ChatInputState
import com.belretec.messenger.support.ChatMessage.ChatInput.ChatInputState.*
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R
import java.util.UUID

/**
 * Shows an agent question with an answer field. Its layout follows the message's ChatInputState
 * state.
 */
class ChatInputItem(
    message: ChatMessage.ChatInput,
    val organizationName: String,
    private val responseSubmittedCallback: (MessengerAction.ChatInputResponseSubmitted) -> Unit,
) : BindableItem<DixaItemChatInputBinding>(message) {
    override val layoutResId = R.layout.dixa_item_chat_input

    override val bindingFactory: (View) -> DixaItemChatInputBinding = DixaItemChatInputBinding::bind

    override fun bind(
        binding: DixaItemChatInputBinding,
    ) {
        // The cast relies on the item being the ChatInput passed to the constructor.
        val chatInput = item as ChatMessage.ChatInput
        val textViewTimeStamp: TextView = binding.textViewTimeStamp
        // The timestamp is never shown for this kind of item.
        textViewTimeStamp.hide()
        val textViewMessage: TextView = binding.textViewMessage
        textViewMessage.setTextWithMarkdownTag(chatInput.message, "text/html")
        val agentPhotoView: AgentPhotoView = binding.agentPhotoView
        agentPhotoView.bindAgent(10, organizationName, null)
        val includeEditContent = binding.includeEditContent
        val textViewAnswerLabel: TextView = includeEditContent.textViewAnswerLabel
        textViewAnswerLabel.text = chatInput.label
        includeEditContent.editTextAnswer.hint = chatInput.placeholder
        // The state is applied before the click listener is set, so a Locked or Inactive item
        // hides the field before it can be used.
        showAnswerState(state = chatInput.state)
        // This reads the stored binding, not the parameter, so if the stored binding is still null
        // no send listener is installed.
        val current = this.binding as DixaItemChatInputBinding?
        if (current != null) {
            val buttonSend: MaterialButton = current.includeEditContent.buttonSend
            buttonSend.setOnSingleClickListener {
                val input = current.includeEditContent.editTextAnswer
                // Surrounding spaces are dropped, so "  yes " is sent as "yes".
                val response = input.text.toString().trim()
                // Each submission gets a new random id, so two taps with the same text still
                // produce distinct actions.
                responseSubmittedCallback(MessengerAction.ChatInputResponseSubmitted(UUID.randomUUID().toString(), chatInput.messageId, response))
                // Writing the trimmed text back makes the field show exactly what was sent.
                input.setText(response)
                // setLoading makes the button visible again, so a later Responded or Active state
                // brings it back.
                buttonSend.hide()
            }
        }
    }

    override fun bindWithPayload(
        view: View,
        payload: Any,
    ) {
        super.bindWithPayload(view, payload)
        // Only StateChanged payloads that carry a ChatInputState update the view. Other payloads get
        // only the base handling.
        if (payload is MessagePayload.StateChanged) {
            (payload.state as? ChatInputState)?.let {
                showAnswerState(it)
            }
        }
    }

    private fun showAnswerState(state: ChatInputState) {
        (binding as DixaItemChatInputBinding?)?.let {
            // Active leaves the answer field open for input.
            val showAnswerField = state is Active
            val includeEditContent = it.includeEditContent
            val cardViewAnswerResult: MaterialCardView = it.cardViewAnswerResult
            val buttonSend: MaterialButton = includeEditContent.buttonSend
            val root: ConstraintLayout = includeEditContent.root
            when {
                showAnswerField -> {
                    cardViewAnswerResult.setVisible(false)
                    root.setVisible(true)
                    buttonSend.isEnabled = false
                    setLoading(show = false)
                    val editTextAnswer: TextView = includeEditContent.editTextAnswer
                    // The button follows the text, so an answer of only spaces keeps it disabled.
                    editTextAnswer.doAfterTextChanged { buttonSend.isEnabled = !it.isNullOrBlank() }
                }

                // Responded keeps the field visible but locks editing and shows progress while the
                // answer is in flight.
                state is ChatInputState.Responded -> {
                    cardViewAnswerResult.setVisible(false)
                    root.setVisible(true)
                    setLoading(show = true)
                    buttonSend.isEnabled = false
                }

                state is ChatInputState.Locked -> {
                    root.setVisible(false)
                    cardViewAnswerResult.setVisible(true)
                    // The result card reuses the question's label and shows the answer carried by
                    // the Locked state.
                    it.textViewResultLabel.text = (item as ChatMessage.ChatInput).label
                    it.textViewResultAnswer.text = state.answer
                }

                // Inactive (the conversation closed) hides both the field and the result card.
                state is Inactive -> {
                    root.setVisible(false)
                    cardViewAnswerResult.setVisible(false)
                }
            }
        }
    }

    /**
     * The send button always stays visible, and its text is cleared while the progress bar is
     * shown and restored to the send string when loading stops.
     */
    private fun setLoading(show: Boolean) {
        (binding as DixaItemChatInputBinding?)?.let {
            it.includeEditContent.run {
                val lblSend: TextView = buttonSend
                lblSend.setVisible(true)
                // Editing is blocked only while loading.
                editTextAnswer.isEnabled = !show
                val progressBar: ProgressBar = progressChatInput
                progressBar.setVisible(show)
                lblSend.text = if (show) "" else lblSend.resolveString(R.string.send)
            }
        }
    }
}
