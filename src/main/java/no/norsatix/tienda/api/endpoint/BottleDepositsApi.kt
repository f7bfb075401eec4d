/*
 * Fetches the bottle-deposit listing with a single parameterless GET whose result is wrapped in
 * NetworkResponse.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.bottleDeposits.BottleDepositListingDto

interface BottleDepositsApi {
    @GET("/api/v1/bottle-deposits/")
    suspend fun getBottleDeposits(): NetworkResponse<BottleDepositListingDto, String>
}
