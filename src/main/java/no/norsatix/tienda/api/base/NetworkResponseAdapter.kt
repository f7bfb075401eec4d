package no.norsatix.tienda.api.base

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * A call adapter that wraps the result of a [Call] call in a [NetworkResponse],
 * where [S] is the type of a successful response, and [E] is the type of an error response.
 *
 * @see [NetworkResponse]
 */
class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {

    /**
     * The type handed back is the success body type, not NetworkResponse, so the body converter
     * decodes S and the wrapping happens later.
     */
    override fun responseType(): Type = successType
    /**
     * Each call is wrapped so enqueue reports every outcome as a response, never as a failure.
     */
    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> =
        NetworkResponseCall<S, E>(successType, call, errorBodyConverter)
}
