/*
 * Turns a logout response into a result: a null or empty session id is logged and gives Error,
 * while "abc" gives Success("abc").
 */
package no.norsatix.tienda.data.repository.user

import timber.log.Timber
import no.norsatix.tienda.api.model.user.LogoutDto
import no.norsatix.tienda.data.model.DataResult

suspend fun toLogoutResult(dto: LogoutDto): DataResult<String> {
    val sessionId = dto.sessionId

    return if (sessionId.isNullOrEmpty()) {
        Timber.e("Logout failure: missing session id")
        DataResult.Error()
    } else {
        DataResult.Success(sessionId)
    }
}
