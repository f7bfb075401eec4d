/*
 * Forwards nonnull cart states downstream; a null value returns early and is skipped.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector

class CartStateNotNullCollector(
    private val downstream: FlowCollector<CartStateModel>
) : FlowCollector<CartStateModel?> {
    override suspend fun emit(value: CartStateModel?) {
        downstream.emit(value ?: return)
    }
}
