/*
 * Forwards the Snowplow collector URI from each config when every link in the chain is non-null,
 * and drops the value otherwise.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.Config

internal class SnowplowCollectorUriCollector(
    private val delegate: FlowCollector<String?>,
) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
        value?.applicationConfig?.config?.snowplowCollectorUri?.let { delegate.emit(it) }
    }
}
