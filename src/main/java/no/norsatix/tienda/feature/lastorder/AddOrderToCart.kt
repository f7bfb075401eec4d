/*
 * Event carrying an order number, which LastOrderViewModel forwards to addOrderToCart.
 */
package no.norsatix.tienda.feature.lastorder

import com.belretec.messenger.support.AssortmentEvent

data class AddOrderToCart(
    val orderNumber: String,
) : AssortmentEvent
