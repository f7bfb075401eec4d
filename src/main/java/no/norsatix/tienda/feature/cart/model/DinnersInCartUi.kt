package no.norsatix.tienda.feature.cart.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Cart list item holding the dinners in the cart.
 *
 * @property dinners the dinners in the cart
 */
data class DinnersInCartUi(
    val dinners: ImmutableList<DinnerInCart>,
) : GenericListItem {
    /**
     * No title, so this item shows only the dinners.
     */
    override val title: String? = null
    /**
     * Showing this item never asks to move accessibility focus to it.
     */
    override val requestAccessibilityFocus = false
}
