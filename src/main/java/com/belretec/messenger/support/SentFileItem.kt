/*
 * Binds one outgoing file-attachment chat message to its list row. The attachment view shows the
 * file and its download state, and taps on the row or the download control go to the supplied
 * handlers.
 */
package com.belretec.messenger.support

import androidx.viewbinding.ViewBinding
import android.view.View
import com.belretec.messenger.chat.ui.view.FileAttachmentView
import no.norsatix.tienda.R

internal class SentFileItem(
    val message: ChatMessage.SendAttachment,
    val clickHandler: (ChatMessage) -> Unit,
    val downloadClickHandler: (messageId: String, file: StoredFile) -> Unit
) : MessageItemBase(message) {

    override val deliveryStatus: MessageStatus get() = message.deliveryState
    override val isLastInGroup: Boolean get() = message.isLast
    override val isOutgoing: Boolean get() = true
    /**
     * The inflated root must be a FileAttachmentView. It is passed to FileAttachmentBinding2
     * twice, once cast and once as a plain View.
     */
    override val viewBindingFactory: (View) -> ViewBinding = { FileAttachmentBinding2(it as FileAttachmentView, it) }

    override fun setViewBinding(binding: ViewBinding) {
        // Assumes this item's layout always yields a FileAttachmentBinding2; any other binding
        // throws ClassCastException.
        val messageBinding = binding as FileAttachmentBinding2
        // The download callback receives the file picked in the attachment view and pairs it with
        // this message's id.
        messageBinding.iconView.showAttachment(message.attachment, message.downloadState) {
            downloadClickHandler(message.messageId, it)
        }
        setOnClickListener { clickHandler(message) }
    }

    override val layoutId get() = R.layout.dixa_item_sent_file
}
