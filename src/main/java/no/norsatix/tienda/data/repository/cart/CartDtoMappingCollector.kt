/*
 * Passes each cart DTO, null included, through the cart service's getCartState and emits the
 * resulting state downstream.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartDto

class CartDtoMappingCollector(
    private val downstream: FlowCollector<CartStateModel>,
    private val cartService: CartServiceImpl
) : FlowCollector<CartDto?> {
    override suspend fun emit(value: CartDto?) = downstream.emit(cartService.getCartState(value))
}
