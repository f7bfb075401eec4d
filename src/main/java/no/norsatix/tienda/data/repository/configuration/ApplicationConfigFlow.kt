/*
 * Exposes a nullable config flow as an application-config flow: each collect subscribes upstream
 * through ApplicationConfigCollector, so null entries never reach the downstream collector.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.Config

internal class ApplicationConfigFlow(
    private val upstream: Flow<Config?>,
) : Flow<ApplicationConfig> {
    override suspend fun collect(collector: FlowCollector<ApplicationConfig>) {
        upstream.collect(ApplicationConfigCollector(collector))
    }
}
