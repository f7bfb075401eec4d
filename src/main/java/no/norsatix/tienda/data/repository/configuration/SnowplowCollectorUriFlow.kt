/*
 * Turns a nullable config flow into a flow of Snowplow collector URIs by collecting upstream
 * through SnowplowCollectorUriCollector, so nulls never reach downstream.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.Config

internal class SnowplowCollectorUriFlow(
    private val upstream: Flow<Config?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SnowplowCollectorUriCollector(collector))
    }
}
