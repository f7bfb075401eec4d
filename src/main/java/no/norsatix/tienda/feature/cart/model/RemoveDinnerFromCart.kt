/*
 * An AssortmentEvent holding one DinnerInCart, such as a RecipeInCart or a DinnerListInCart, and
 * its equality is decided by that dinner.
 */
package no.norsatix.tienda.feature.cart.model

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.feature.cart.model.DinnerInCart

data class RemoveDinnerFromCart(val dinnerInCart: DinnerInCart) : AssortmentEvent
