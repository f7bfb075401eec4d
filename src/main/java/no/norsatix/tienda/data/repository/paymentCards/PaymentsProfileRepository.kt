/*
 * Wraps the payments-profile API calls for listing, deleting and renaming saved cards, returning
 * each outcome as a DataResult. Each method makes one API call and passes mapResultTo a failure
 * handler first and a success handler second.
 */
package no.norsatix.tienda.data.repository.paymentCards

import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.PaymentsProfileApi
import no.norsatix.tienda.api.model.payment.PaymentCardDto
import no.norsatix.tienda.api.model.payment.PaymentCardUpdateDto
import no.norsatix.tienda.data.model.DataResult

class PaymentsProfileRepository(
    private val paymentsProfileApi: PaymentsProfileApi,
) {
    /**
     * A failure becomes an Error holding the converted exception, and the card list passes through
     * unchanged.
     */
    suspend fun getPaymentCards(): DataResult<List<PaymentCardDto>> =
        paymentsProfileApi.getPaymentCards().mapResultTo(
            { error ->
                DataResult.Error(error.toException())
            },
            { DataResult.Success(it) },
        )

    /**
     * This uses the same mapping as getPaymentCards, with no payload on success.
     */
    suspend fun deletePaymentCard(id: Int): DataResult<Unit> =
        paymentsProfileApi.deletePaymentCard(id).mapResultTo(
            { error ->
                DataResult.Error(error.toException())
            },
            {
                DataResult.Success(it)
            },
        )

    /**
     * Unlike the other methods, an error here keeps no exception. Only an ApiError carrying a
     * "name" field error yields a description, and any other failure gives a bare Error.
     */
    suspend fun updatePaymentCard(id: Int, name: String): DataResult<Unit> {
        return paymentsProfileApi.updatePaymentCard(
            cardId = id,
            update = PaymentCardUpdateDto(name = name),
        ).mapResultTo(
            { failure ->
                // Show the server's validation message for the "name" field when present
                (failure.errorResponse as? NetworkErrorResponse.ApiError)
                    ?.body
                    ?.fieldErrors
                    ?.get("name")
                    ?.let { DataResult.Error(description = it.message) }
                    ?: DataResult.Error()
            },
            { DataResult.Success(it) },
        )
    }
}
