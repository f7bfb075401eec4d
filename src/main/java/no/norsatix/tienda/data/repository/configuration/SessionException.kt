/*
 * Throwable that keeps an ErrorResponseDto privately and sets no message or cause.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.api.model.error.ErrorResponseDto

class SessionException(private val error: ErrorResponseDto) : Throwable()
