package no.norsatix.tienda.feature.shoplist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.data.repository.cart.ProductCartId

// Emits the current cart quantities, skipping cart states that have none.
class CartQuantityFlow(private val cartFlow: Flow<CartStateModel>) :
    Flow<HashMap<ProductCartId, Int>> {
    /**
     * Each collection starts a fresh collection of the cart flow, so this flow is cold like its
     * source.
     */
    override suspend fun collect(collector: FlowCollector<HashMap<ProductCartId, Int>>) {
        cartFlow.collect(CartQuantityCollector(collector))
    }
}
