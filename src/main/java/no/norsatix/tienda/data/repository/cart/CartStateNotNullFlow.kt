/*
 * Wraps a flow of nullable cart states so collectors receive only nonnull states, using a
 * CartStateNotNullCollector for each collection.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CartStateNotNullFlow(
    private val upstream: Flow<CartStateModel?>,
) : Flow<CartStateModel> {
    override suspend fun collect(collector: FlowCollector<CartStateModel>) = upstream.collect(
        CartStateNotNullCollector(downstream = collector)
    )
}
