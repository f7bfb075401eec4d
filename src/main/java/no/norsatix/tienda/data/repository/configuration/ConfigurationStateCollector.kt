/*
 * Forwards each configuration state to the repository's state stream, then has the repository
 * initialize its states, but only for Ok and UnknownRegion states.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.ConfigurationState

internal class ConfigurationStateCollector(
    private val repository: ConfigurationRepository,
) : FlowCollector<ConfigurationState> {
    override suspend fun emit(state: ConfigurationState) {
        // tryEmit keeps this step from suspending, and its result is not checked.
        repository.configurationState.tryEmit(state)
        // only do this when config is fetched or we discovered unknown region
        if (state is ConfigurationState.Ok ||
            state is ConfigurationState.UnknownRegion
        ) {
            repository.initializeStates()
        }
    }
}
