/*
 * Pairs a quantity with the cart item payload that a buy button adds.
 */
package no.norsatix.tienda.core.ui.model.buybutton

import no.norsatix.tienda.api.model.cart.CartItemToAddDto

data class BuyButtonUi(
    val quantity: Int,
    val cartItemToAddDto: CartItemToAddDto
)
