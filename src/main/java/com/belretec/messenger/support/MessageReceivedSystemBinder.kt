/*
 * Binds the received system message layout to its binding class by looking up each required child
 * view in a fixed order. Before each lookup, a tracking id is set to the view being sought. The
 * first missing view ends the sequence, and the thrown NullPointerException names exactly that
 * resource. Views inside the included article badge are searched in the badge and reported through
 * their own id and the badge's resources; the rest are searched in the root.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView
import com.belretec.messenger.chat.databinding.DixaItemMessageReceivedSystemBinding
import no.norsatix.tienda.R

/**
 * As a function reference object, it can be passed wherever a View-to-binding function is
 * expected.
 */
object MessageReceivedSystemBinder : FunctionReferenceBase(
    1,
    DixaItemMessageReceivedSystemBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemMessageReceivedSystemBinding;",
    0
), Function1<View, DixaItemMessageReceivedSystemBinding> {

    override fun invoke(p0: View): DixaItemMessageReceivedSystemBinding {
        // Worked case: if textViewSubText is absent, id already holds R.id.textViewSubText,
        // return@lookup skips to the final throw, and the message carries that name.
        var id = R.id.cardViewMessage
        run lookup@{
            // Presence-only check: the card view must exist but is not stored in the binding. The
            // same holds for articleTitleText, iv_link_icon, iv_star and message_text_wrapper.
            if ((ViewLookup.findChildViewById(R.id.cardViewMessage, p0) as MaterialCardView?) == null) {
                return@lookup
            }
            id = R.id.imageViewSystemPhoto
            val logo = ViewLookup.findChildViewById(R.id.imageViewSystemPhoto, p0) as AgentPhotoView?
                ?: return@lookup
            id = R.id.include_article_badge
            val includeArticleBadge = ViewLookup.findChildViewById(R.id.include_article_badge, p0)
                ?: return@lookup
            // The include root must be a ConstraintLayout; otherwise this cast throws
            // ClassCastException rather than the missing-view error.
            val articleBadgeLayout = includeArticleBadge as ConstraintLayout
            // Ids inside the included article badge are reported against the badge view
            var badgeId = R.id.article_sources_list
            run badge@{
                val sourcesList = ViewLookup.findChildViewById(R.id.article_sources_list, includeArticleBadge) as RecyclerView?
                    ?: return@badge
                badgeId = R.id.articleTitleText
                if ((ViewLookup.findChildViewById(R.id.articleTitleText, includeArticleBadge) as TextView?) == null) {
                    return@badge
                }
                badgeId = R.id.iv_arrow
                val arrow = ViewLookup.findChildViewById(R.id.iv_arrow, includeArticleBadge) as ImageView?
                    ?: return@badge
                badgeId = R.id.iv_link_icon
                if ((ViewLookup.findChildViewById(R.id.iv_link_icon, includeArticleBadge) as ImageView?) == null) {
                    return@badge
                }
                badgeId = R.id.iv_star
                if ((ViewLookup.findChildViewById(R.id.iv_star, includeArticleBadge) as ImageView?) == null) {
                    return@badge
                }
                // Only the badge layout, sources list and arrow go into SelectInputBinding.
                val binding = SelectInputBinding(articleBadgeLayout, sourcesList, arrow, 1)
                // From here, lookups return to the root and exit with return@lookup. A failure is
                // therefore reported through id against the root view, not through badgeId.
                id = R.id.includeLinkPreview
                val linkPreviewView = ViewLookup.findChildViewById(R.id.includeLinkPreview, p0)
                    ?: return@lookup
                val bindLinkPreviews = ViewBindingHolder.bindLinkPreviews(linkPreviewView)
                id = R.id.message_text_wrapper
                if ((ViewLookup.findChildViewById(R.id.message_text_wrapper, p0) as ConstraintLayout?) == null) {
                    return@lookup
                }
                id = R.id.textViewMessage
                val message = ViewLookup.findChildViewById(R.id.textViewMessage, p0) as TextView?
                    ?: return@lookup
                id = R.id.textViewSubText
                val subText = ViewLookup.findChildViewById(R.id.textViewSubText, p0) as TextView?
                    ?: return@lookup
                id = R.id.textViewTimeStamp
                val timeStamp = ViewLookup.findChildViewById(R.id.textViewTimeStamp, p0) as TextView?
                    ?: return@lookup
                id = R.id.textViewTitle
                val title = ViewLookup.findChildViewById(R.id.textViewTitle, p0) as TextView?
                    ?: return@lookup
                // Reached only when every lookup succeeded; the root must itself be a
                // ConstraintLayout.
                return DixaItemMessageReceivedSystemBinding(
                    p0 as ConstraintLayout,
                    logo,
                    binding,
                    bindLinkPreviews,
                    message,
                    subText,
                    timeStamp,
                    title
                )
            }
            // Reached only when a badge lookup failed, so badgeId names the missing badge child.
            val resourceName = includeArticleBadge.resources.getResourceName(badgeId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
