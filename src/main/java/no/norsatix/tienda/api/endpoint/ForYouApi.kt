/*
 * Fetches segmented for-you components; key and sort are both optional, and Retrofit omits each
 * one from the query when it is null.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Query

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.foryou.ForYouResponseDto

interface ForYouApi {
    @GET("/api/v1/app-components/segmented-for-you/")
    suspend fun getForYouResponse(@Query("key") key: String?, @Query("sort") sort: String?): NetworkResponse<ForYouResponseDto, String>
}
