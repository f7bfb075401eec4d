/*
 * Unwraps cart states into quantity maps. Each cart state that has a quantity map sends that map
 * downstream, and a state without one is dropped.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.data.repository.cart.ProductCartId

class CartQuantityCollector(
    private val collector: FlowCollector<HashMap<ProductCartId, Int>>
): FlowCollector<CartStateSuccess> {
    override suspend fun emit(value: CartStateSuccess) {
        val quantity = value.cartQuantity

        // A null map is skipped, so downstream never receives null.
        if(quantity != null){
            collector.emit(quantity)
        }
    }
}
