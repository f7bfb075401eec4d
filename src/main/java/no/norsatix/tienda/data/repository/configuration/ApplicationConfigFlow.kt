package no.norsatix.tienda.data.repository.configuration

import com.belretec.messenger.support.Sn0
import com.belretec.messenger.support.Un0
import no.norsatix.tienda.data.model.config.ApplicationConfig
import no.norsatix.tienda.data.model.config.Config

/**
 * Maps the config stream to its application config; configs without one are dropped rather than
 * emitted as null.
 */
internal class ApplicationConfigFlow(
    private val upstream: Sn0<Config?>,
) : Sn0<ApplicationConfig?> {
    override suspend fun collect(collector: Un0<ApplicationConfig?>) {
        upstream.collect(ApplicationConfigCollector(collector))
    }
}
