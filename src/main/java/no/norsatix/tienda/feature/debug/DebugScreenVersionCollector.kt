package no.norsatix.tienda.feature.debug

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.base.feature.model.Feature
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier

// Forwards the app version feature from each feature list, or null when it is absent.
class DebugScreenVersionCollector(
    private val downstream: FlowCollector<Feature?>,
) : FlowCollector<List<Feature>> {

    /**
     * Only the first feature whose key matches is forwarded; a list without it emits null rather
     * than skipping.
     */
    override suspend fun emit(value: List<Feature>) {
        downstream.emit(value.find { it.key == FeatureIdentifier.AppSetting.AppVersion.key })
    }
}
