/*
 * A list item for the empty state that, unlike the other cart list items, requests accessibility
 * focus by default.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CartEmptyState(
    val description: String,
    override val title: String,
    override val requestAccessibilityFocus: Boolean = true
) : GenericListItem
