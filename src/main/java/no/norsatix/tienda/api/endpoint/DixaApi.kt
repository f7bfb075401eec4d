/*
 * Fetches a user JWT, typed as DixaJwtApiResponse, with one parameterless GET.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.support.DixaJwtApiResponse

interface DixaApi {
    @GET("/api/v1/dixa/user-jwt")
    suspend fun getUserToken(): NetworkResponse<DixaJwtApiResponse, String>
}
