package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto

/**
 * This interface only reads recommendations. The DTO type is nested inside CheckoutResponseDto.
 */
interface CheckoutApi {

    @Bu0("/api/v1/checkout/recommendations/")
    suspend fun getRecommendations(): NetworkResponse<CheckoutResponseDto.CheckoutRecommendationsDto, String>
}
