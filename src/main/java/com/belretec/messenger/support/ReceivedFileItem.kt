package com.belretec.messenger.support

import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import no.norsatix.tienda.R

class ReceivedFileItem(
    receivedAttachment: ChatMessage.ReceivedAttachment,
    val clickListener: (attachmentWrapper: String, attachment: MessageAttachment) -> Unit
) : BindingListItem(receivedAttachment) {

    val bindingInflater: ReceivedFileBindingInflater = ReceivedFileBindingInflater.INSTANCE

    override fun viewBindingInflater() = bindingInflater

    override fun getLayoutId(): Int = R.layout.dixa_item_received_file

    /**
     * item is cast to ChatMessage.ReceivedAttachment in each step, so it must always hold that
     * subtype.
     */
    override fun bind(vb: ItemViewBinding) {
        vb as DixaItemReceivedFileBinding
        FileAttachmentViewUtils.showFileIcon(vb.fileAttachmentView)

        vb.imageViewAgentPhoto.apply {
            render()
            val agent = (item as ChatMessage.ReceivedAttachment).agent
            // A missing agent binds an empty name and null avatar rather than hiding the photo.
            AgentPhotoView.bindAgent(this, agent?.name ?: "", agent?.avatarUrl, false, 10, 4)
            ViewVisibility.show(this)
        }

        val attachment = item as ChatMessage.ReceivedAttachment
        vb.fileAttachmentView.showAttachment(
            attachment.attachmentFile,
            attachment.attachmentState,
            ReceivedFileClickHandler(this)
        )

        with((item as ChatMessage.ReceivedAttachment)) {
            // The timestamp view is hidden rather than left with stale text when showTimestamp is
            // false.
            if (!showTimestamp) {
                ViewVisibility.hide(vb.textViewTimeStamp)
            } else {
                vb.textViewTimeStamp.apply {
                    text = TimestampFormatter.format(
                        this@with,
                        vb.root.context
                    )
                    ViewVisibility.show(this)
                }
            }
        }
    }
}
