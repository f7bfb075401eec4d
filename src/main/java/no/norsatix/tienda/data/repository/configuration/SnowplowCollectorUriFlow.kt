package no.norsatix.tienda.data.repository.configuration

import com.belretec.messenger.support.Sn0
import com.belretec.messenger.support.Un0
import no.norsatix.tienda.data.model.config.Config

/**
 * Maps the config stream to its Snowplow collector URI, skipping configs without one.
 */
internal class SnowplowCollectorUriFlow(
    private val upstream: Sn0<Config?>,
) : Sn0<String?> {
    override suspend fun collect(collector: Un0<String?>) {
        upstream.collect(SnowplowCollectorUriCollector(collector))
    }
}
