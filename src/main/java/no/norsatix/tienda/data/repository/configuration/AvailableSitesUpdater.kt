/*
 * Replaces the repository's available-languages value with the sites that the given config
 * reports, on each invocation.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.data.model.config.Config

internal class AvailableSitesUpdater(
    private val repository: ConfigurationRepository,
) {
    suspend operator fun invoke(config: Config) {
        repository.availableLanguages.value = config.getAvailableSites()
    }
}
