/*
 * Maps each incoming config, which may be null, to a configuration state for the user's country
 * and forwards it downstream; a config that maps to null emits nothing.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.config.ConfigurationState

internal class ConfigurationStateMapCollector(
    unsafeFlow: FlowCollector<ConfigurationState>,
    private val repository: ConfigurationRepository,
) : FlowCollector<Config?> {
    private val unsafeFlow = unsafeFlow

    override suspend fun emit(value: Config?) {
        // Read at each emission.
        val region = repository.dataSource.userCountry.value
        value.toConfigurationState(region)?.let { unsafeFlow.emit(it) }
    }
}
