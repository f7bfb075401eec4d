package no.norsatix.tienda.api.base

import com.belretec.messenger.support.Ky
import com.belretec.messenger.support.Ny
import com.belretec.messenger.support.vS
import java.lang.reflect.Type

/**
 * A call adapter that wraps the result of a [Ky] call in a [NetworkResponse],
 * where [S] is the type of a successful response, and [E] is the type of an error response.
 *
 * @see [NetworkResponse]
 */
class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: vS
) : Ny {

    /**
     * The type handed back is the success body type, not NetworkResponse, so the body converter
     * decodes S and the wrapping happens later.
     */
    override fun responseType(): Type = successType
    /**
     * Each call is wrapped so enqueue reports every outcome as a response, never as a failure.
     */
    override fun adapt(call: Ky): Ky =
        NetworkResponseCall<S, E>(successType, call, errorBodyConverter)
}
