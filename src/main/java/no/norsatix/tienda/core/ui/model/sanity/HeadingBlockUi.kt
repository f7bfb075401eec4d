package no.norsatix.tienda.core.ui.model.sanity

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * content defaults to an empty list rather than null, though null is still allowed.
 */
data class HeadingBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val content: ImmutableList<Paragraph>? = persistentListOf(),
    val imageUrl: String? = null
) : GenericListItem
