/*
 * Loads one editorial page by its slug, which Retrofit URL-encodes into the path. The result is a
 * NetworkResponse with ErrorApiResponseDto as its error type.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Path
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.sanity.SanityDto

interface SanityApi {

    @GET("/api/v1/sanity/editorial-pages/{slug}/")
    suspend fun getCampaign(@Path("slug") slug: String): NetworkResponse<SanityDto, ErrorApiResponseDto>

}
