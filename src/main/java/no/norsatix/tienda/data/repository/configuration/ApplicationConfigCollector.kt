package no.norsatix.tienda.data.repository.configuration

import com.belretec.messenger.support.Un0
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.Config

class ApplicationConfigCollector(
    private val delegate: Un0<ApplicationConfig?>,
) : Un0<Config?> {
    override suspend fun emit(value: Config?) {
        // Null configs and configs without an application config emit nothing downstream.
        value?.applicationConfig?.let { delegate.emit(it) }
    }
}
