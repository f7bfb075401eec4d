package no.norsatix.tienda.data.repository.configuration

import com.belretec.messenger.support.Un0
import no.norsatix.tienda.data.model.config.Config

internal class SnowplowCollectorUriCollector(
    private val delegate: Un0<String?>,
) : Un0<Config?> {
    override suspend fun emit(value: Config?) {
        // Null configs or a missing URI emit nothing, so collectors never receive null.
        value?.applicationConfig?.config?.snowplowCollectorUri?.let { delegate.emit(it) }
    }
}
