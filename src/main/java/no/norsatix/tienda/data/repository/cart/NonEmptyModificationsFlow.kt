/*
 * Narrows an untyped flow to network workers with modifications, collecting the upstream through
 * NonEmptyModificationsCollector on each collect.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyModificationsFlow(
    private val upstream: Flow<Any?>,
) : Flow<CartServiceImpl.CartNetworkWorker> {
    override suspend fun collect(collector: FlowCollector<CartServiceImpl.CartNetworkWorker>) {
        upstream.collect(NonEmptyModificationsCollector(collector))
    }
}
