/*
 * Declares the Retrofit calls for the user's saved payment cards: listing them, updating one and
 * deleting one. Each card is picked by the integer cardId in the URL path, and every result comes
 * back wrapped in NetworkResponse.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.payment.PaymentCardDto
import no.norsatix.tienda.api.model.payment.PaymentCardUpdateDto

interface PaymentsProfileApi {

    /**
     * Update reports errors as ErrorApiResponseDto, while delete and list use
     * ErrorResponseWrapperDto.
     */
    @POST("/api/v1/payments/cards/{cardId}/update/")
    suspend fun updatePaymentCard(
        @Path("cardId") cardId: Int,
        @Body update: PaymentCardUpdateDto
    ): NetworkResponse<Unit, ErrorApiResponseDto>

    /**
     * Delete is a POST with no body, not a DELETE, so the path segment alone picks the card.
     */
    @POST("/api/v1/payments/cards/{cardId}/delete/")
    suspend fun deletePaymentCard(
        @Path("cardId") cardId: Int
    ): NetworkResponse<Unit, ErrorResponseWrapperDto>

    @GET("/api/v1/payments/cards")
    suspend fun getPaymentCards(): NetworkResponse<List<PaymentCardDto>, ErrorResponseWrapperDto>
}
