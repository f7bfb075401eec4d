/*
 * Accepts a session response only when it carries a user; otherwise it gives Error holding a
 * LoginException with a default-constructed ErrorResponseDto.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.data.model.DataResult

suspend fun toSessionResult(dto: SessionResponseDto): DataResult<SessionResponseDto> {
    return if (dto.user != null) {
        DataResult.Success(dto)
    } else {
        DataResult.Error(LoginException(ErrorResponseDto()))
    }
}
