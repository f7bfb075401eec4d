/*
 * Wraps a Retrofit Call so that every outcome reaches Callback.onResponse as a NetworkResponse,
 * including HTTP errors and transport exceptions. Only enqueue is supported. The other Call
 * methods forward to the delegate, and clone copies the delegate so that a fresh call can run.
 */
package no.norsatix.tienda.api.base

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * A Call implementation that wraps the response of [S] in a [NetworkResponse].
 */
@Suppress("UNCHECKED_CAST")
internal open class NetworkResponseCall<S : Any, E : Any>(
  private val successType: Type,
  private val delegate: Call<S>,
  private val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {

  override fun clone(): NetworkResponseCall<S, E> = NetworkResponseCall(
    successType,
    delegate.clone(),
    errorConverter
  )

  override fun request(): Request = delegate.request()
  override fun timeout(): Timeout = delegate.timeout()
  override fun isExecuted() = delegate.isExecuted()
  override fun cancel() = delegate.cancel()
  override fun isCanceled(): Boolean = delegate.isCanceled()
  /**
   * Synchronous use is rejected, so callers must go through enqueue.
   */
  override fun execute(): Response<NetworkResponse<S, E>> = throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")

  override fun enqueue(callback: Callback<NetworkResponse<S, E>>) = delegate.enqueue(
    object : Callback<S> {
      override fun onResponse(call: Call<S>, response: Response<S>) {
        val body = response.body()
        val raw = response.raw()

        val networkResponse: NetworkResponse<S, E> = when {
          raw.isSuccessful -> when {
            body != null -> NetworkResponse.Success(body)
            // A 2xx reply with a null body still counts as success when the declared type is Unit,
            // so an empty reply such as a 204 gives Success(Unit) rather than NoBodyError.
            successType == Unit::class.java -> NetworkResponse.Success(Unit as S)
            else -> NetworkResponse.Failure(NetworkErrorResponse.NoBodyError)
          }

          else -> {
            val errorBody = response.errorBody()
            // An absent or zero-length error body is not parsed. A converter exception is
            // swallowed, so the status code alone decides the failure kind.
            val error: Any? =
              if (errorBody == null || errorBody.contentLength() == 0L) null else try {
                errorConverter.convert(errorBody)
              } catch (e: Exception) {
                null
              }
            val code = raw.code

            when {
              // A parsed body that is not a String becomes ApiError whatever the code. Otherwise
              // the code picks the kind: 401 with no body gives AuthenticationError(401, null),
              // 406 gives ConfigError, and 500 gives UnknownError with no cause.
              error != null && error !is String -> NetworkResponse.Failure(
                NetworkErrorResponse.ApiError(error as E, code)
              )

              else -> when (code) {
                // Here error is null or a String, so the AuthenticationError body can be null
                // despite E (an unchecked cast of the whole error, which doesn't check the body for null).
                HTTP_CODE_NEEDS_RE_LOGIN,
                HTTP_CODE_API,
                HTTP_CODE_UNAUTHORIZED -> NetworkResponse.Failure(
                  NetworkErrorResponse.AuthenticationError(code, error) as NetworkErrorResponse<E>
                )

                HTTP_CODE_NEEDS_RE_CONFIG -> NetworkResponse.Failure(
                  NetworkErrorResponse.ConfigError(code)
                )

                else -> NetworkResponse.Failure(NetworkErrorResponse.UnknownError())
              }
            }
          }
        }
        // The wrapped result is always delivered as a successful Retrofit Response, so HTTP
        // failures never arrive as exceptions.
        callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
      }

      override fun onFailure(call: Call<S>, throwable: Throwable) {
        // Transport failures are sorted by type: an IOException becomes NetworkError, and any
        // other throwable becomes UnknownError with that throwable as its cause.
        val networkResponse = when (throwable) {
          is IOException -> NetworkResponse.Failure(NetworkErrorResponse.NetworkError(throwable))
          else -> NetworkResponse.Failure(NetworkErrorResponse.UnknownError(throwable))
        }
        callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
      }
    }
  )
}
