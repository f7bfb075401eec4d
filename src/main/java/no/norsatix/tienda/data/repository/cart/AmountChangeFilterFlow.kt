/*
 * Narrows an untyped flow to amount-change events; each collect wraps the given collector in
 * AmountChangeFilterCollector and collects the upstream anew.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.CartEvent

class AmountChangeFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<CartEvent.AmountChange> {
    override suspend fun collect(collector: FlowCollector<CartEvent.AmountChange>) {
        upstream.collect(AmountChangeFilterCollector(collector))
    }
}
