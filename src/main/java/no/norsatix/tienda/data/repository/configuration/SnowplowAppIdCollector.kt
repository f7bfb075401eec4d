/*
 * Forwards the Snowplow app id from each config when every link in the chain is non-null, and
 * drops the value otherwise.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.Config

internal class SnowplowAppIdCollector(
    private val delegate: FlowCollector<String?>,
) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
        value?.applicationConfig?.config?.snowplowAppId?.let { delegate.emit(it) }
    }
}
