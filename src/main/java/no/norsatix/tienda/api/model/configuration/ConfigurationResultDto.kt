/*
 * Models a configuration response read with kotlinx.serialization, where the experiment,
 * suggestion and tracking fields may be left out.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without sites or show_splash_screen, since neither has a default; the others
 * become null.
 */
@Serializable
data class ConfigurationResultDto(
    val experiments: List<ExperimentDto>? = null,
    val suggested: SuggestedDto? = null,
    val sites: List<SitesDto>,
    @SerialName("show_splash_screen")
    val showSplashScreen: Boolean,
    @SerialName("snowplow_collector_uri")
    val snowplowCollectorUri: String? = null,
    @SerialName("snowplow_app_id")
    val snowplowAppId: String? = null,
)
