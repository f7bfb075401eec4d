/*
 * Wraps a sticky search-group header so it can sit in a generic list.
 */
package no.norsatix.tienda.feature.bottleDeposits.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader

/**
 * Title defaults to an empty string.
 */
data class Header(
    val header: StickyHeader.SearchGroup,
    override val title: String? = "",
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
