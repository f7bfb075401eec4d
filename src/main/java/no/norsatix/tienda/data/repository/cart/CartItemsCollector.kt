/*
 * Tells the cart service to clear removed items when a set of items to add arrives.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartItemToAddDto

class CartItemsCollector(
    private val cartService: CartServiceImpl
) : FlowCollector<Set<CartItemToAddDto>> {
    override suspend fun emit(value: Set<CartItemToAddDto>) {
        // An empty set leaves removed items untouched.
        if (value.isNotEmpty()) {
            cartService.clearRemovedItems()
        }
    }
}
