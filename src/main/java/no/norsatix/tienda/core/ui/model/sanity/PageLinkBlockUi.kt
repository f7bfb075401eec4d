/*
 * A list item of PageLinkUi entries; the list defaults to empty yet may be null.
 */
package no.norsatix.tienda.core.ui.model.sanity

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class PageLinkBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val linksArray: List<PageLinkUi>? = emptyList()
) : GenericListItem
