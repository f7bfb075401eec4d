/*
 * Throwable that holds an ErrorResponseDto privately and sets no message.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.api.model.error.ErrorResponseDto

class SignUpException(
    private val error: ErrorResponseDto,
) : Throwable()
