/*
 * Forwards downstream only values that are CartEvent.AmountChange; anything else, null included,
 * is silently dropped.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.CartEvent

class AmountChangeFilterCollector(
    private val downstream: FlowCollector<CartEvent.AmountChange>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CartEvent.AmountChange) {
            downstream.emit(value)
        }
    }
}
