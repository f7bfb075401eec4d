/*
 * Fetches checkout recommendations with one GET; the result type is the recommendations class
 * nested inside CheckoutResponseDto.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto

interface CheckoutApi {

    @GET("/api/v1/checkout/recommendations/")
    suspend fun getRecommendations(): NetworkResponse<CheckoutResponseDto.CheckoutRecommendationsDto, String>
}
