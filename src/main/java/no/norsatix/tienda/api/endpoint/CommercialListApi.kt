/*
 * Loads one commercial list by its integer id, which Retrofit turns into text and substitutes into
 * the {id} path segment.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Path

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.commerciallist.CommercialListDto

interface CommercialListApi {

    @GET("/api/v1/app-components/commercial-lists/{id}")
    suspend fun getCommercialListDetail(
        @Path("id") listId: Int
    ): NetworkResponse<CommercialListDto, String>
}
