package no.norsatix.tienda.feature.cart.model

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.DinnerInCart

/**
 * Event asking to remove a single dinner, whether recipe or shop list, from the cart.
 */
data class RemoveDinnerFromCart(val dinnerInCart: DinnerInCart) : AssortmentEvent
