/*
 * Triggers a full cart update for every emitted group type; the emitted value is not used.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartGroupType

internal class CartUpdateCollector(
    private val impl: CartServiceImpl
) : FlowCollector<CartGroupType> {
    override suspend fun emit(value: CartGroupType) {
        impl.updateCart()
    }
}
