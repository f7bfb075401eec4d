/*
 * Turns a flow of successful cart states into a flow of their quantity maps. Each collect call
 * collects upstream through a new CartQuantityCollector, so nothing runs until someone collects.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.data.repository.cart.ProductCartId

class CartQuantityFlow(
    private val upstream: Flow<CartStateSuccess>
) : Flow<HashMap<ProductCartId, Int>> {
    override suspend fun collect(collector: FlowCollector<HashMap<ProductCartId, Int>>){
        upstream.collect(CartQuantityCollector(collector))
    }
}
