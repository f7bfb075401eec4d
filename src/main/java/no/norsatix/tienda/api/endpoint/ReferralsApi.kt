/*
 * Fetches the current referral details in one suspend GET, wrapped in NetworkResponse with String
 * as the error type.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.feature.referral.model.ReferralsDetailsDto

interface ReferralsApi {

    @GET("/api/v1/referrals/details/")
    suspend fun getReferralsDetails(): NetworkResponse<ReferralsDetailsDto, String>
}
