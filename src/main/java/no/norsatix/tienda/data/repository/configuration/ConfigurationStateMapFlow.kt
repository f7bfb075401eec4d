/*
 * A cold flow mapping configs to configuration states: each collect call collects the source anew,
 * wrapping the downstream collector in a ConfigurationStateMapCollector that does the mapping.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.config.ConfigurationState

internal class ConfigurationStateMapFlow(
    private val source: Flow<Config?>,
    private val repository: ConfigurationRepository,
) : Flow<ConfigurationState> {
    override suspend fun collect(collector: FlowCollector<ConfigurationState>) {
        source.collect(ConfigurationStateMapCollector(collector, repository))
    }
}
