/*
 * A link model and the list item that shows it as one tappable text row, reporting the link's
 * target and URL.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.norsatix.tienda.R

/** Where a tapped link in a message opens. */
enum class LinkTarget { BROWSER, APP }

/** A link found in an agent's message, previewed under it. */
data class MessageLink(val url: String, val title: String?, val target: LinkTarget)

/** One link preview row under a received message; a tap reports the link's target and address. */
class LinkPreviewItem(
    private val link: MessageLink,
    private val onLinkClicked: ((LinkTarget, String) -> Unit)?,
) : BaseItem(link) {
    override val layoutResId: Int get() = R.layout.dixa_item_link_preview
    /**
     * The inflated root itself serves as the binding, so the layout's root must be a TextView for
     * the cast below to work.
     */
    override val bindingFactory: (View) -> ViewBinding = { view -> ViewBinding { view } }

    /**
     * Shows the title, or the URL when the title is null; when there is no callback, a tap does
     * nothing.
     */
    override fun bindViewBinding(binding: ViewBinding) {
        (binding.root as TextView).text = link.title ?: link.url
        binding.root.setOnClickListener { onLinkClicked?.invoke(link.target, link.url) }
    }
}
