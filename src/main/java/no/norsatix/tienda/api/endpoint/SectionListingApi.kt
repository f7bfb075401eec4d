/*
 * Fetches one section listing addressed by purpose, collection and section path segments. The
 * optional sort, filters, size and cursor queries are omitted by Retrofit when null.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.sectionlisting.SectionListingDto

interface SectionListingApi {

    @GET("/api/v1/section-listing/{purpose}/{collection_id}/{section_id}/")
    suspend fun getSectionListing(
        @Path("purpose") purpose: String,
        @Path("collection_id") collectionId: String,
        @Path("section_id") sectionId: String,
        @Query("sort") sort: String?,
        @Query(value = "filters", encoded = true) filters: String?,
        @Query("size") size: Int?,
        @Query("cursor") page: Int?,
    ): NetworkResponse<SectionListingDto, String>
}
