/*
 * Binds a received-attachment chat message to its list row: the sending agent's avatar, the
 * attachment with its download state, and an optional timestamp. The item is cast to
 * ChatMessage.ReceivedAttachment at each use, so it must always hold that type.
 */
package com.belretec.messenger.support

import android.view.View
import com.belretec.messenger.chat.databinding.DixaItemReceivedFileBinding
import no.norsatix.tienda.R

internal class ReceivedFileItem(
    receivedAttachment: ChatMessage.ReceivedAttachment,
    val clickListener: (messageId: String, attachment: StoredFile) -> Unit
) : BindableItem<DixaItemReceivedFileBinding>(receivedAttachment) {

    override val bindingFactory: (View) -> DixaItemReceivedFileBinding = DixaItemReceivedFileBinding::bind

    override val layoutResId: Int = R.layout.dixa_item_received_file

    override fun bind(vb: DixaItemReceivedFileBinding) {
        vb.imageViewAgentPhoto.apply {
            render()
            val agent = (item as ChatMessage.ReceivedAttachment).agentInfo
            // A missing agent binds an empty name and no photo URL, and the avatar is still shown.
            bindAgent(name = agent?.name ?: "", photoUrl = agent?.avatarUrl)
            show()
        }

        val attachment = item as ChatMessage.ReceivedAttachment
        // A tap on the attachment passes this message's id and the tapped StoredFile to
        // clickListener.
        vb.fileAttachmentView.showAttachment(
            attachment.attachment,
            attachment.downloadState
        ) { clickListener(attachment.messageId, it) }

        with((item as ChatMessage.ReceivedAttachment)) {
            // The timestamp view is hidden unless the message marks it visible; otherwise the text
            // is formatted from the message and the row's context.
            if (!timestampVisible) {
                vb.textViewTimeStamp.hide()
            } else {
                vb.textViewTimeStamp.apply {
                    text = RelativeTimeFormatter.format2(
                        this@with,
                        vb.root.context
                    )
                    show()
                }
            }
        }
    }
}
