/*
 * Result of an API call: Success holds a non-null body and Failure wraps a NetworkErrorResponse.
 * NetworkResponseCall builds these values.
 */
package no.norsatix.tienda.api.base

import java.io.IOException
import no.norsatix.tienda.api.base.NetworkErrorResponse.ApiError
import no.norsatix.tienda.api.base.NetworkErrorResponse.AuthenticationError
import no.norsatix.tienda.api.base.NetworkErrorResponse.ConfigError
import no.norsatix.tienda.api.base.NetworkErrorResponse.NetworkError
import no.norsatix.tienda.api.base.NetworkErrorResponse.NoBodyError
import no.norsatix.tienda.api.base.NetworkErrorResponse.UnknownError

sealed class NetworkResponse<out S, out E> {
    data class Success<S : Any>(val data: S) : NetworkResponse<S, Nothing>()
    data class Failure<E>(val errorResponse: NetworkErrorResponse<E>) : NetworkResponse<Nothing, E>() {
        /**
         * Converts the failure for callers that expect exceptions. Auth and config errors get a
         * new IOException naming the code. ApiError returns its cause, which its constructor sets
         * to null. NoBodyError returns null.
         */
        fun toException(): Throwable? = when (errorResponse) {
            is ApiError -> errorResponse.cause
            is AuthenticationError -> IOException("Authentication error: ${errorResponse.code}")
            is ConfigError -> IOException("Config: ${errorResponse.code}")
            is NetworkError -> errorResponse.error
            is UnknownError -> errorResponse.error
            NoBodyError -> null
        }
    }
}
