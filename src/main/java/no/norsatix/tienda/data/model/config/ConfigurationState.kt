/*
 * Models the outcome of loading configuration as four sealed cases. Each case exposes the
 * configuration result DTO, and only Failed may leave it null, which is also its default.
 */
package no.norsatix.tienda.data.model.config

import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto

sealed class ConfigurationState {
    abstract val configurationResultDto: ConfigurationResultDto?

    data class Ok(
        override val configurationResultDto: ConfigurationResultDto,
    ) : ConfigurationState()

    data class UnknownRegion(
        override val configurationResultDto: ConfigurationResultDto,
    ) : ConfigurationState()

    /**
     * Says whether a country must still be chosen, and defaults to NEED when the caller gives no
     * value.
     */
    data class ReConfiguration(
        override val configurationResultDto: ConfigurationResultDto,
        val countrySelector: CountrySelectorState = CountrySelectorState.NEED,
    ) : ConfigurationState()

    data class Failed(
        override val configurationResultDto: ConfigurationResultDto? = null,
    ) : ConfigurationState()
}
