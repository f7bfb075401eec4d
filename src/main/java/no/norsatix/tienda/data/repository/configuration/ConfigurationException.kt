/*
 * Wraps an ErrorResponseDto as a throwable for configuration failures.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.api.model.error.ErrorResponseDto

class ConfigurationException(private val error: ErrorResponseDto) : Throwable()
