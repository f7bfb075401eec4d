/*
 * Bundles the ordered list items, the checkout bar and whether the empty screen applies.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CartModel(
    val cartItems: List<GenericListItem>,
    val bar: CartCheckOutBarUi,
    val isEmptyScreen: Boolean
)
