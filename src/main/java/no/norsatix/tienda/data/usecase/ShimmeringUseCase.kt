/*
 * Takes a ConfigurationRepository at construction and keeps it as a private property.
 */
package no.norsatix.tienda.data.usecase

import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository

class ShimmeringUseCase(private val configurationRepository: ConfigurationRepository) {}
