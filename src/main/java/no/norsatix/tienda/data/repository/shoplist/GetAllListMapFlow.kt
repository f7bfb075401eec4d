/*
 * Turns an Initialization flow into a readiness flow of Booleans by collecting the upstream
 * through GetAllListMapCollector on each collection.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.base.Initialization

class GetAllListMapFlow(
    internal val upstream: Flow<Initialization>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GetAllListMapCollector(collector))
    }
}
