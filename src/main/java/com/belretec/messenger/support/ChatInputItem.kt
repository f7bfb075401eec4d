package com.belretec.messenger.support

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.support.ChatMessage.ChatInput.ChatInputState as ChatInputResponse
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R

/**
 * Shows an agent question with an answer field. Its layout follows the message's ChatInputResponse
 * state.
 */
class ChatInputItem(
    message: ChatMessage.ChatInput,
    private val organizationName: String,
    private val responseSubmittedCallback: (MessengerAction.ChatInputResponseSubmitted) -> Unit,
) : BindableItem<DixaItemChatInputBinding>(message) {
    private val deferredValue: LazyValue = LazyValues.create(ChatInputInitializer(this))
    private val diffCallback = ChatInputDiffCallback.instance

    override val layoutResId = R.layout.dixa_item_chat_input

    override val bindingFactory = diffCallback

    override fun bind(
        binding: DixaItemChatInputBinding,
    ) {
        val chatInput = item as ChatMessage.ChatInput
        val textViewTimeStamp: TextView = binding.textViewTimeStamp
        // This item type never shows a timestamp.
        textViewTimeStamp.hide()
        val textViewMessage: TextView = binding.textViewMessage
        textViewMessage.setHtml(chatInput.text, "text/html")
        val agentPhotoView: AgentPhotoView = binding.agentPhotoView
        agentPhotoView.y()
        AgentPhotoView.u(agentPhotoView, organizationName, null, false, 10, 4)
        val includeEditContent = binding.includeEditContent
        val textViewAnswerLabel: TextView = includeEditContent.textViewAnswerLabel
        textViewAnswerLabel.text = chatInput.answerLabel
        textViewAnswerLabel.applyLabelStyle()
        includeEditContent.editTextAnswer.hint = chatInput.answerHint
        showAnswerState(state = chatInput.state)
        // Null until the item is bound; in that case the send button gets no click listener.
        val current = this.binding as DixaItemChatInputBinding?
        if (current != null) {
            val buttonSend: MaterialButton = current.includeEditContent.buttonSend
            buttonSend.setOnSingleClickListener(ReceiverAction(this, 10))
        }
    }

    override fun bindWithPayload(
        view: View,
        payload: Any,
    ) {
        super.bindWithPayload(view, payload)
        // Only StateChanged payloads that carry a ChatInputResponse update the view. Other payloads get
        // only the base handling.
        if (payload is MessagePayload.StateChanged) {
            (payload.state as? ChatInputResponse)?.let {
                showAnswerState(it)
            }
        }
    }

    private fun showAnswerState(state: ChatInputResponse) {
        (binding as DixaItemChatInputBinding?)?.let {
            // Required and Optional both leave the answer field open for input.
            val showAnswerField = state is Required || state is Optional
            val includeEditContent = it.includeEditContent
            val cardViewAnswerResult: MaterialCardView = it.cardViewAnswerResult
            val buttonSend: MaterialButton = includeEditContent.buttonSend
            val root: ConstraintLayout = includeEditContent.root
            when {
                showAnswerField -> {
                    cardViewAnswerResult.setVisible(false)
                    root.setVisible(true)
                    // Send starts out disabled.
                    buttonSend.setButtonEnabled(false)
                    setLoading(show = false)
                    val editTextAnswer: TextView = includeEditContent.editTextAnswer
                    editTextAnswer.addTextChangedListener(AnswerTextWatcher(includeEditContent, this))
                }

                state is ChatInputResponse.Responded -> {
                    cardViewAnswerResult.setVisible(false)
                    root.setVisible(true)
                    // Responded keeps the field visible, but locks it and shows progress.
                    setLoading(show = true)
                    buttonSend.setButtonEnabled(false)
                }

                // Locked swaps the field for a card that shows the label and the given answer.
                state is ChatInputResponse.Locked -> {
                    root.setVisible(false)
                    cardViewAnswerResult.setVisible(true)
                    it.textViewResultLabel.text = (item as ChatMessage.ChatInput).answerLabel
                    it.textViewResultAnswer.text = state.answer
                }

                // Answered hides both the field and the result card. A state that matches no
                // branch leaves the views unchanged.
                state is Answered -> {
                    root.setVisible(false)
                    cardViewAnswerResult.setVisible(false)
                }
            }
        }
    }

    private fun setLoading(show: Boolean) {
        (binding as DixaItemChatInputBinding?)?.let {
            it.includeEditContent.run {
                val lblSend: TextView = buttonSend
                // The label always stays visible. While loading, its text is cleared and the
                // progress bar is shown; otherwise the text goes back to the send string.
                lblSend.setVisible(true)
                editTextAnswer.isEnabled = !show
                val progressBar: ProgressBar = progressChatInput
                progressBar.setVisible(show)
                lblSend.text = if (show) "" else getString(R.string.send)
            }
        }
    }
}
