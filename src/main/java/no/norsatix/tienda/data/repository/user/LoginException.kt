/*
 * Throwable that carries an ErrorResponseDto, so a catcher can read the error details.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.api.model.error.ErrorResponseDto

class LoginException(val error: ErrorResponseDto) : Throwable()
