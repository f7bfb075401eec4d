package no.norsatix.tienda.feature.cart.model

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Event asking to remove [cartItemToBeRemoved] from the cart.
 */
data class DeleteCartItem(val cartItemToBeRemoved: ProductListItem): AssortmentEvent
