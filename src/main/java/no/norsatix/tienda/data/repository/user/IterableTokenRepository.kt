/*
 * Fetches a token from the user endpoint and wraps the response in a DataResult.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.user.IterableTokenResponseDto
import no.norsatix.tienda.data.model.DataResult

class IterableTokenRepository(
    private val userApi: UserApi,
) {

    suspend fun getIterableToken(): DataResult<IterableTokenResponseDto> =
        userApi.getIterableToken()
            .mapResultTo(
                onFailure = { DataResult.Error(it.toException()) },
                onSuccess = { DataResult.Success(it) },
            )
}
