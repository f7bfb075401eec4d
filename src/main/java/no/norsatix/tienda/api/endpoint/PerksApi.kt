/*
 * Fetches the perks data in one suspend GET, wrapped in NetworkResponse with String as the error
 * type.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.perks.PerksDto

interface PerksApi {

    @GET("/api/v1/perks/")
    suspend fun getPerks(): NetworkResponse<PerksDto, String>
}
