/*
 * Adapts a collector of application configs to take nullable configs, forwarding each value's
 * non-null applicationConfig and silently dropping nulls at either level.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.Config

class ApplicationConfigCollector(
    private val delegate: FlowCollector<ApplicationConfig>,
) : FlowCollector<Config?> {
    override suspend fun emit(value: Config?) {
        value?.applicationConfig?.let { delegate.emit(it) }
    }
}
