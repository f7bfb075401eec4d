/*
 * Describes a text block list item and computes its media flags once, when constructed.
 */
package no.norsatix.tienda.core.ui.model.sanity

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.api.model.sanity.ContentMedia
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class TextBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val highlightedIndex: Int? = null,
    val mirrored: Boolean,
    val content: ImmutableList<Paragraph>? = persistentListOf(),
    val cta: CtaLinkUi? = null,
    val media: ContentMedia? = null,
) : GenericListItem {
    /**
     * True only when the first media entry's first image item has an asset URL.
     */
    val hasImage: Boolean = (media?.media?.firstOrNull()?.imageItem?.firstOrNull()?.asset?.url != null)
    private val hasVideo: Boolean = (media?.media?.firstOrNull()?.link != null)
    /**
     * Declared after the two flags it combines, since property initializers run in order.
     */
    val hasMedia: Boolean = hasImage || hasVideo
}
