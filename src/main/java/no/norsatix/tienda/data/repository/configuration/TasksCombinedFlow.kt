package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits true each time any source flow emits, but only after every source has emitted at least
 * once.
 */
class TasksCombinedFlow(
    private val flows: Array<Flow<Boolean>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits true whenever any of the combined flows emits
        combine(*flows) { true }.collect(collector)
    }
}
