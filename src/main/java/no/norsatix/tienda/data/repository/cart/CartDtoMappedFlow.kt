/*
 * Turns a flow of nullable cart DTOs into cart state models, wrapping each downstream collector so
 * every upstream value goes through the cart service's state conversion.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartDto

class CartDtoMappedFlow(
    private val upstream: Flow<CartDto?>,
    private val cartService: CartServiceImpl
) : Flow<CartStateModel> {
    override suspend fun collect(collector: FlowCollector<CartStateModel>) = upstream.collect(
        CartDtoMappingCollector(
            downstream = collector,
            cartService = cartService
        )
    )
}
