/*
 * Turns the DixaApi token call's network response into a DataResult, passing success data through
 * unchanged and handing failures to the companion mapper.
 */
package no.norsatix.tienda.data.repository.support

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.DixaApi
import no.norsatix.tienda.api.model.support.DixaJwtApiResponse
import no.norsatix.tienda.data.model.DataResult

class DixaRepository(private val dixaApi: DixaApi) {

    suspend fun getUserToken(): DataResult<DixaJwtApiResponse> {
        return dixaApi.getUserToken()
            .mapResultTo(::mapFailureToError) { DataResult.Success(it) }
    }

    companion object {
        /**
         * Only the exception from toException() reaches the returned Error.
         */
        private fun mapFailureToError(
            failure: NetworkResponse.Failure<*>,
        ): DataResult.Error {
            return DataResult.Error(failure.toException())
        }
    }
}
