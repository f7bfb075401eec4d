package com.belretec.messenger.support

import androidx.viewbinding.ViewBinding as EditTextState
import android.view.View
import no.norsatix.tienda.R

class SentFileItem(
    message: ChatMessage.SendAttachmentMessage,
    val clickHandler: (ChatMessage) -> Unit,
    val downloadClickHandler: (messageId: String, file: StoredFile) -> Unit
) : MessageItemBase(message) {

    override val status: MessageStatus?
    override val showTimestamp: Boolean
    override val showSender: Boolean

    override val style = ItemStyle.DEFAULT

    init {
        // The base class holds the message; the cast fixes status, timestamp and sender visibility
        // once, from the message given at construction.
        val sendMessage = this.message as ChatMessage.SendAttachmentMessage
        status = sendMessage.deliveryState
        showTimestamp = sendMessage.isLast
        showSender = sendMessage.detailsVisible
    }

    override fun bindWithPayload(view: View, payload: Any) {
        super.bindWithPayload(view, payload)

        if (payload !is MessagePayload) {
            return
        }
        val message = payload.message
        if (message is ChatMessage.SendAttachmentMessage) {
            // Swaps in the newer message from the payload so later binds and the click action use
            // its state.
            this.message = message
            postAction { clickHandler(message) }
        }
    }

    override fun bindView(binding: EditTextState) {
        // Assumes this item's layout always yields a FileAttachmentBinding; any other binding
        // throws ClassCastException.
        val messageBinding = binding as FileAttachmentBinding
        val selectedAttachment = (message as ChatMessage.SendAttachmentMessage).attachment
        val fileAttachmentView = messageBinding.fileAttachmentView
        // Clears state left from a previous item, since recycled views are reused across messages.
        fileAttachmentView.prepareForBind()
        messageBinding.fileAttachmentView.bindFileContent(
            file = selectedAttachment,
            fileDownloadState = (message as ChatMessage.SendAttachmentMessage).downloadState,
            callback = FileDownloadHandler(this)
        )
        postAction { clickHandler(message) }
    }

    override fun getLayoutRes() = R.layout.dixa_item_sent_file
}
