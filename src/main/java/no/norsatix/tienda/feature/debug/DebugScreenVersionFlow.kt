/*
 * Adapts a flow of feature lists into a cold flow of the app version feature, emitting null for
 * any list that lacks it.
 */
package no.norsatix.tienda.feature.debug

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.base.feature.model.Feature

class DebugScreenVersionFlow(
    private val upstream: Flow<List<Feature>>,
) : Flow<Feature?> {

    override suspend fun collect(collector: FlowCollector<Feature?>) {
        // Every collection starts a fresh upstream collection.
        upstream.collect(DebugScreenVersionCollector(collector))
    }
}
