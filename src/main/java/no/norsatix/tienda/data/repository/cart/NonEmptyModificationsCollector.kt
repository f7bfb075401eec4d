/*
 * Forwards network workers downstream only when their modifications list is not empty.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyModificationsCollector(
    private val downstream: FlowCollector<CartServiceImpl.CartNetworkWorker>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit only CartNetworkWorker values, or this cast throws.
        val worker = value as CartServiceImpl.CartNetworkWorker
        if (worker.modifications.isNotEmpty()) {
            downstream.emit(worker)
        }
    }
}
