/*
 * Turns a loaded Config into what the rest of the app consumes: the list of selectable sites with
 * their languages, and a ConfigurationState. toConfigurationState first maps the Config variant to
 * a base state through getConfigState. Only when that state is Ok does it compare the signed-in
 * user's country with the stored one through getCountrySelectorState. If a selector is needed, it
 * wraps the result in ReConfiguration.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto
import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.config.ConfigurationState
import no.norsatix.tienda.data.model.config.CountrySelectorState
import no.norsatix.tienda.data.repository.configuration.model.ConfigSite
import no.norsatix.tienda.data.repository.configuration.model.Language


/** A two-letter country code as the configuration stores it. */
typealias CountryCode = String

/**
 * Returns an empty list when the config, its application config, its inner config or its sites are
 * null. Languages come from newLanguages when present, with each entry's key as the code.
 * Otherwise the plain languages list is used with an empty description.
 */
fun Config?.getAvailableSites(): List<ConfigSite> {
    return this?.applicationConfig?.config?.sites?.map { site ->
        ConfigSite(
            countryCode = site.country,
            flag = site.flag,
            languages = site.newLanguages?.map { language ->
                Language(
                    code = language.key,
                    description = language.value.description,
                    isProductInfoTranslated = language.value.isProductInfoTranslated
                )
            } ?: site.languages.map { language ->
                Language(
                    code = language,
                    description = ""
                )
            }
        )
    }.orEmpty()
}

fun Config?.toConfigurationState(storedCountry: CountryCode): ConfigurationState? {
    val config = this
    // Updating maps to null rather than to a state, and a Success whose inner config is null is
    // treated as Failed.
    val configurationState: ConfigurationState? = when (config) {
        is Config.Failed -> ConfigurationState.Failed()
        is Config.Success -> {
            val result = config.applicationConfig.config
                ?.let { configuration -> getConfigState(configuration) }
            result ?: ConfigurationState.Failed()
        }
        is Config.Updating -> null
        null -> ConfigurationState.Failed()
    }

    // Only an Ok state can become ReConfiguration, while UnknownRegion, Failed and null pass
    // through unchanged.
    val calculatedState = when (configurationState) {
        is ConfigurationState.Ok -> {
            // Prefer the country of a signed-in user, otherwise fall back to the stored one
            val currentCountry = this?.applicationConfig
                ?.takeIf { applicationConfig -> applicationConfig.user != null }
                ?.user?.country
                ?: storedCountry

            // With user country "se" and stored "NO" this gives NEED_DUE_TO_LANGUAGE_DISCREPANCY
            // and so ReConfiguration. With no user, or a user without a country, currentCountry
            // equals storedCountry and the result is NOT_NEEDED.
            val configurationStateCalculated =
                getCountrySelectorState(configurationState, currentCountry, storedCountry)

            if (configurationStateCalculated != CountrySelectorState.NOT_NEEDED) {
                ConfigurationState.ReConfiguration(
                    configurationResultDto = configurationState.configurationResultDto,
                    countrySelector = configurationStateCalculated
                )
            } else {
                configurationState
            }
        }
        else -> {
            configurationState
        }
    }

    return calculatedState
}

/**
 * A configuration that asks for the splash screen becomes UnknownRegion, which
 * toConfigurationState then leaves without any country check.
 */
private fun getConfigState(
    configuration: ConfigurationResultDto
): ConfigurationState = if (configuration.showSplashScreen) {
    ConfigurationState.UnknownRegion(configurationResultDto = configuration)
} else {
    ConfigurationState.Ok(configurationResultDto = configuration)
}

/**
 * The comparison ignores case, so "no" and "NO" match, and an empty user or stored country never
 * asks for a selector. toConfigurationState passes only Ok states here, so from that path the
 * ReConfiguration branch does not apply.
 */
fun getCountrySelectorState(
    configurationState: ConfigurationState,
    userCountry: CountryCode?,
    storedCountry: CountryCode
): CountrySelectorState {
    return if (configurationState is ConfigurationState.ReConfiguration) {
        CountrySelectorState.NEED
    } else if (!userCountry.isNullOrEmpty() && storedCountry.isNotEmpty() && userCountry.uppercase() != storedCountry.uppercase()) {
        CountrySelectorState.NEED_DUE_TO_LANGUAGE_DISCREPANCY
    } else {
        CountrySelectorState.NOT_NEEDED
    }
}
