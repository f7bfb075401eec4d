/*
 * Unwraps Call<NetworkResponse<S, E>> to find S and E, then builds an adapter from them. Returning
 * null tells Retrofit to try its other adapters.
 */
package no.norsatix.tienda.api.base

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Hands out a [NetworkResponseAdapter] for every endpoint declared as
 * `suspend fun ...: NetworkResponse<S, E>` (Retrofit sees those as `Call<NetworkResponse<S, E>>`).
 * The error body is read with the next converter that can produce [E]; other return types are left
 * to Retrofit's own adapters.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // A raw NetworkResponse without type arguments is also declined.
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null

        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // With null as skipPast, the search starts at the first registered converter, so the error
        // converter is the first one able to produce E. It is chosen once per endpoint.
        val errorBodyConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter<Any, Any>(successType, errorBodyConverter)
    }
}
