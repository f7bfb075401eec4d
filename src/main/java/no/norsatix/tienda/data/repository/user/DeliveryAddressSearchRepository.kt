/*
 * Turns typed address queries into search results and validates a chosen address by its id.
 * Callers push text through searchQueryChanged into a shared flow that keeps the latest query.
 * getOutputFlow debounces that flow, drops repeats and maps each query to a DataResult from the
 * search endpoint. validateAddress is a separate one-shot call that returns the endpoint data, or
 * an error carrying the server message when the failure body has one.
 */
package no.norsatix.tienda.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.user.AddressValidateResultDto
import no.norsatix.tienda.data.mapper.toModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.user.exception.AddressNotValidException
import no.norsatix.tienda.feature.authentication.model.AddressSearch

class DeliveryAddressSearchRepository(
    private val userApi: UserApi,
) {

    /**
     * replay = 1 gives a collector that starts late the latest query, and the extra buffer lets
     * tryEmit succeed without suspending while values wait for a slow collector.
     */
    private val queryFlow = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 10)

    /**
     * Each collector gets its own pipeline. buffer lets new queries keep arriving while a search
     * is running.
     */
    fun getOutputFlow(): Flow<DataResult<List<AddressSearch>>> =
        queryFlow
            // An empty query is passed on without delay
            .debounce { if (it.length > 0) 200L else 0L }
            .distinctUntilChanged()
            .buffer()
            .map { query ->
                if (query.isBlank()) {
                    // A blank query such as "  " returns an empty list without a network call,
                    // though it is still delayed 200 ms because its length is 2.
                    DataResult.Success(emptyList<AddressSearch>())
                } else {
                    userApi.searchAddress(query)
                        .mapResultTo(
                            onFailure = { DataResult.Error(SignUpException(ErrorResponseDto())) },
                            onSuccess = { result ->
                                DataResult.Success(
                                    result.mapIndexed { index, addressDto ->
                                        addressDto.toModel(
                                            requestFocus = index == 0,
                                            query = query,
                                        )
                                    },
                                )
                            },
                        )
                }
            }

    fun searchQueryChanged(query: String) {
        // The call never suspends, so it can be made from UI code, but its result is ignored and a
        // query is lost if the shared buffer is full.
        queryFlow.tryEmit(query)
    }

    suspend fun validateAddress(addressId: String): DataResult<AddressValidateResultDto> {
        val response = userApi.validateAddress(addressId)
        return when (response) {
            is NetworkResponse.Failure<*> -> {
                // A message is found only for an ApiError whose body is an
                // ErrorResponseWrapperDto; any other failure gives null.
                val errorMessage = ((response.errorResponse as? NetworkErrorResponse.ApiError<*>)
                    ?.body as? ErrorResponseWrapperDto)
                    ?.message
                // With a message, both the exception and the description carry it; otherwise the
                // response's own exception is used and the description is null.
                DataResult.Error(
                    exception = errorMessage?.let(::AddressNotValidException) ?: response.toException(),
                    description = errorMessage,
                )
            }
            is NetworkResponse.Success -> {
                DataResult.Success(response.data)
            }
        }
    }
}
