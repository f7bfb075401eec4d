/*
 * Binds one received chat message into its row: title, body text, a list of link previews, the
 * agent avatar and an optional timestamp. The body comes from linkPreviewText when it is given,
 * otherwise from the message text rendered with its contentType as the markdown tag. The links
 * feed a nested RecyclerView through one FrontPageAdapter owned by this item, and each link is
 * wrapped in a LinkPreviewItem that shares the onLinkClicked callback. bindingFactory is the
 * ReceivedMessageClickHandler object.
 */
package com.belretec.messenger.support

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function1
import com.belretec.messenger.chat.databinding.DixaItemMessageReceivedBinding
import no.norsatix.tienda.R

class ReceivedMessageItem(
    private val receivedMessage: ChatMessage.Received,
    private val linkPreviewText: SpannableString?,
    private val links: List<MessageLink>,
    private val onLinkClicked: ((LinkTarget, String) -> Unit)?
) : BindableItem<DixaItemMessageReceivedBinding>(receivedMessage) {
    override val layoutResId: Int
        get() = R.layout.dixa_item_message_received

    private val clickHandler = ReceivedMessageClickHandler
    /**
     * One adapter exists per item; bind attaches it again and replaces its list on every call.
     */
    val linkPreviewAdapter = FrontPageAdapter()

    override fun bind(binding: DixaItemMessageReceivedBinding) {
        // A missing agentInfo counts as not a chatbot.
        val isChatBot = receivedMessage.agentInfo?.isChatbot ?: false
        // When there is no body text and no preview, the title is shown in the message view
        // instead, and the title view stays hidden.
        binding.textViewTitle.visibility = View.GONE
        // An empty preview counts the same as none. For example, text "" with a null preview puts
        // the title, or "" when the title is null, into the message view.
        if (receivedMessage.text.isEmpty() && (linkPreviewText == null || linkPreviewText.isEmpty())) {
            binding.textViewMessage.setTextWithMarkdownTag(
                text = receivedMessage.title ?: "",
                tag = receivedMessage.contentType
            )
        } else {
            // The title view is hidden at the start of bind and only made visible here.
            if (!receivedMessage.title.isNullOrEmpty()) {
                binding.textViewTitle.visibility = View.VISIBLE
                binding.textViewTitle.setTextWithMarkdownTag(
                    text = receivedMessage.title ?: "",
                    tag = receivedMessage.contentType
                )
            }
            if (linkPreviewText != null) {
                // Auto-linking is turned off; the spanned text is shown as it is
                binding.textViewMessage.autoLinkMask = 0
                binding.textViewMessage.text = linkPreviewText.trim()
                // LinkMovementMethod makes the clickable spans in the preview text respond to
                // taps.
                binding.textViewMessage.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.textViewMessage.setTextWithMarkdownTag(
                    text = receivedMessage.text,
                    tag = receivedMessage.contentType
                )
            }
        }
        val linkPreviewContainer = binding.includeLinkPreview.root
                as LinearLayoutCompat
        // The container shows only when at least one link exists, but the adapter is still
        // attached and given the list, which may be empty.
        linkPreviewContainer.setVisible(links.isNotEmpty())

        binding.includeLinkPreview.firstView.adapter = linkPreviewAdapter
        // A new LinearLayoutManager is created on every bind.
        binding.includeLinkPreview.firstView.layoutManager =
            LinearLayoutManager(binding.includeLinkPreview.firstView.context, RecyclerView.VERTICAL, false)
        // Earlier decorations are removed before a new divider decoration is added on each bind.
        while (binding.includeLinkPreview.firstView.itemDecorationCount > 0) binding.includeLinkPreview.firstView.removeItemDecorationAt(0)
        binding.includeLinkPreview.firstView.addItemDecoration(
            DividerItemDecoration(
                linkPreviewContainer.context,
                RecyclerView.VERTICAL
            ).apply {
                setDrawable(
                    ColorDrawable(
                        binding.getColor2(2131099781)
                    )
                )
            })
        // Each bind submits a fresh list of LinkPreviewItem objects built from links.
        linkPreviewAdapter.submitList(links.map { link -> LinkPreviewItem(link, onLinkClicked) })

        binding.imageViewAgentPhoto.apply {
            reset()
            // With no agentInfo, the name falls back to "" and the avatar URL is passed as null.
            bindAgent(
                10,
                receivedMessage.agentInfo?.name ?: "",
                receivedMessage.agentInfo?.avatarUrl,
                isChatBot
            )
            show()
        }
        // format2 can return null, for example when parsing fails, and that null becomes the
        // timestamp text.
        if (receivedMessage.timestampVisible) {
            binding.textViewTimeStamp.text = RelativeTimeFormatter.format2(
                receivedMessage,
                binding.root.context
            )
            binding.textViewTimeStamp.show()
        } else {
            binding.textViewTimeStamp.hide()
        }
    }

    override val bindingFactory = clickHandler
}
