/*
 * Binds a received system message into a list row. bind casts the generic binding and runs the
 * text, sub-text, link-preview, article-source and sender-info steps in that order. The text shown
 * combines the message's own text with an optional spannable body passed in at construction. Link
 * previews come from the constructor's list, while article sources come from the message itself.
 * Both fill vertical RecyclerViews through adapters owned by this item, and taps on their entries
 * go to the optional onLinkClick callback.
 */
package com.belretec.messenger.support

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belretec.messenger.support.ChatMessage.SystemReceivedMessage
import com.belretec.messenger.support.RemoteModels.Message.Location
import no.norsatix.tienda.R

class SystemMessageReceivedItem(
    receivedMessage: SystemReceivedMessage,
    private val organizationName: String,
    private val message: SpannableString?,
    private val links: List<LinkPreview>,
    private val onLinkClick: ((MessageListItem, String) -> Unit)?,
) : BindableItem<SystemReceivedMessage>(receivedMessage) {

    override val bindingFactory = SystemMessageItemFactory

    /**
     * One adapter per list lives as long as the item, so binding again resubmits into the same
     * adapter instead of creating a new one.
     */
    private val linkPreviewAdapter = MessageItemAdapter()
    private val articleSourceAdapter = MessageItemAdapter()

    override val layoutResId = R.layout.dixa_item_message_received_system

    override fun bind(vb: VB2) {
        // The cast requires the binding to be a DixaItemMessageReceivedSystemBinding; any other
        // binding type throws ClassCastException.
        bindMessage(vb as DixaItemMessageReceivedSystemBinding, item)
    }

    private fun bindMessage(binding: DixaItemMessageReceivedSystemBinding, message: SystemReceivedMessage) {
        binding.bindText(message)
        binding.bindSubText(message.subText)
        bindLinkPreviews(binding)
        bindArticleSources(binding, message.sources)
        binding.bindInfo(message)
    }

    private fun DixaItemMessageReceivedSystemBinding.bindText(message: SystemReceivedMessage) {
        // With no plain text and no spannable body, the title becomes the message text and
        // textViewTitle is hidden.
        if (message.text.isEmpty() && this@SystemMessageReceivedItem.message.isNullOrEmpty()) {
            textViewTitle.visibility = View.GONE
            // For example, empty text, a null body and the title "Welcome" show "Welcome" in the
            // message view; a null title shows an empty string.
            textViewMessage.bindContent(message.title.orEmpty(), message.subType)
        } else {
            bindTitle(message.title, textViewTitle, message.subType)
            bindBody(message, textViewMessage, message.subType)
        }
    }

    private fun bindTitle(title: String?, textView: TextView, type: String?) {
        if (!title.isNullOrEmpty()) {
            textView.visibility = View.VISIBLE
            textView.bindContent(title, type)
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun DixaItemMessageReceivedSystemBinding.bindSubText(text: String?) {
        val isTextVisible = !text.isNullOrEmpty()
        textViewSubText.visibleViewIf = isTextVisible
        textViewSubText.text = text
    }

    // A prepared spannable body takes precedence over the plain message text.
    private fun bindBody(message: SystemReceivedMessage, textView: TextView, type: String?) {
        val spannedText = this.message
        if (message.text.isEmpty() && spannedText.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else if (spannedText != null) {
            // Clearing autoLinkMask stops the view from adding its own link spans over the
            // prepared ones, and LinkMovementMethod lets the existing spans respond to taps.
            textView.autoLinkMask = 0
            textView.text = spannedText.trim()
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView.bindContent(message.text, type)
        }
    }

    private fun bindLinkPreviews(binding: DixaItemMessageReceivedSystemBinding) {
        with(binding.linkPreviews) {
            // The container is hidden when there are no links, but the adapter, layout manager and
            // an empty list are still set.
            root.visibleViewIf = links.isNotEmpty()
            recyclerView.adapter = linkPreviewAdapter
            // A new layout manager is created on every bind and replaces the previous one.
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            val divider = DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL)
            // 2131099781 is the divider color resource
            divider.setDrawable(ColorDrawable(resolveColor(2131099781)))
            // The divider decoration is added only once, so a view that is bound again keeps
            // a single one.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
            linkPreviewAdapter.submitList(links.map { LinkPreviewItem(it, onLinkClick) })
        }
    }

    private fun bindArticleSources(binding: DixaItemMessageReceivedSystemBinding, sources: List<Location>?) {
        with(binding.articleSources) {
            // The section is hidden first, so a null source list leaves it hidden even on a
            // recycled view that showed sources before; the early return then skips all list
            // setup.
            root.visibility = View.GONE
            if (sources == null) return@with
            root.visibility = if (sources.isNotEmpty()) View.VISIBLE else View.GONE
            root.click(SourcesClickAction(this, 16))
            recyclerView.adapter = articleSourceAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            val divider = DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ColorDrawable(resolveColor(android.R.color.transparent)))
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
            articleSourceAdapter.submitList(sources.map { ArticleSourceItem(it, onLinkClick) })
        }
    }

    private fun DixaItemMessageReceivedSystemBinding.bindInfo(message: SystemReceivedMessage) {
        // Chatbot status comes from an exact match of the message's type against "chatbot", the
        // same test AgentInfo.isChatbot uses.
        val isChatbot = message.type == "chatbot"
        agentPhotoView.run {
            // clear() runs before avatar, so state left from a previously bound message is reset
            // before the new avatar is set.
            clear()
            // The organization name is passed instead of any agent name, so every system message
            // uses the same name for its avatar.
            avatar(10, organizationName, message.avatarUrl, isChatbot)
        }
        if (!message.timestampVisible) {
            textViewTimeStamp.invisible()
        } else {
            // The relative time text is recomputed on each bind from the message and the view's
            // context.
            textViewTimeStamp.text = RelativeTimeFormatter.format(message, root.context)
            textViewTimeStamp.show()
        }
    }

}
