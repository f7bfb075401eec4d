/*
 * Models the kinds of failure an API call can end in, generic over the error body type U. Only
 * UnknownError passes a cause to the base class. description gives the status code for auth and
 * config errors, the exception message for network and unknown errors, and null otherwise.
 */
package no.norsatix.tienda.api.base

import java.io.IOException

sealed class NetworkErrorResponse<out U>(val cause: Throwable? = null) {
  data class ApiError<U>(val body: U, val code: Int) : NetworkErrorResponse<U>(null)
  data class AuthenticationError<U>(val code: Int, val body: U) : NetworkErrorResponse<U>(null)
  data class ConfigError(val code: Int) : NetworkErrorResponse<Nothing>(null)
  data class NetworkError(val error: IOException) : NetworkErrorResponse<Nothing>(null)
  data object NoBodyError : NetworkErrorResponse<Nothing>(null)
  data class UnknownError(val error: Throwable? = null) : NetworkErrorResponse<Nothing>(error)

  val description: String?
    get() = when (this) {
      is AuthenticationError -> "$code"
      is ConfigError -> "$code"
      is NetworkError -> error.message
      is ApiError, NoBodyError -> null
      is UnknownError -> error?.message
    }
}
