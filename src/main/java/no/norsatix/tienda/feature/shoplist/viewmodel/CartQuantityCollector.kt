/*
 * Adapts a cart-state collector into one for quantity maps, forwarding each state's
 * currentCartQuantity downstream and dropping states where it is null.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.data.repository.cart.ProductCartId

class CartQuantityCollector(
    private val downstream: FlowCollector<HashMap<ProductCartId, Int>>,
) :
    FlowCollector<CartStateModel> {
    override suspend fun emit(value: CartStateModel) {
        value.currentCartQuantity?.let { downstream.emit(it) }
    }
}
