package no.norsatix.tienda.feature.debug

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.ApplicationConfig

// Maps each application config to the stored user's id, if any.
class DebugScreenUserIdCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<ApplicationConfig> {

    /**
     * A config without a user emits null, so the shown id can be cleared.
     */
    override suspend fun emit(value: ApplicationConfig) {
        downstream.emit(value.user?.id)
    }
}
