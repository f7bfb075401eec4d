/*
 * Serves the dinner bank, product suggestions for dinners, dinner title suggestions, feedback and
 * previously ordered dinners. Each paged listing has a first call with a fixed path and a Next
 * variant that takes a URL from the caller, so later pages are requested by that URL alone,
 * without the first call's parameters being re-applied.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.Url

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.dinner.DinnerFeedbackRequestDto
import no.norsatix.tienda.api.model.dinner.DinnerProductSuggestionsBodyDto
import no.norsatix.tienda.api.model.dinner.GetMorePreviousOrderedDinnersResponseDto
import no.norsatix.tienda.api.model.dinner.PaginatedDinnersResponseDto
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto

interface DinnerApi {

    /**
     * A null filter or sort is left out of the query; size defaults to 20, but passing null
     * explicitly drops it from the query as well.
     */
    @GET("/api/v1/dinners")
    suspend fun getDinnerBank(
        @Query("filter") filter: String?,
        @Query("sort") sort: String?,
        @Query("size") size: Int? = 20,
    ): NetworkResponse<PaginatedDinnersResponseDto, String>

    @GET
    suspend fun getDinnerBankNext(
        @Url url: String,
    ): NetworkResponse<PaginatedDinnersResponseDto, String>

    @POST("/api/v1/dinners/suggestions/products/")
    suspend fun getProductSuggestions(
        @Body dinnerProductSuggestions: DinnerProductSuggestionsBodyDto
    ): NetworkResponse<ShopListSuggestionsDto, String>

    /**
     * Posts the same suggestion body again, this time to the caller's URL; any query string in
     * that URL is kept, and the fixed path of getProductSuggestions is not used.
     */
    @POST
    suspend fun getProductSuggestionsNext(
        @Body dinnerProductSuggestions: DinnerProductSuggestionsBodyDto,
        @Url url: String,
    ): NetworkResponse<ShopListSuggestionsDto, String>

    @GET("/api/v1/dinners/suggestions/dinner-titles")
    suspend fun getDinnerTitles(): NetworkResponse<List<String>, String>

    @POST("/api/v1/dinners/feedback/")
    suspend fun postDinnerFeedback(
        @Body dinnerFeedback: DinnerFeedbackRequestDto
    ): NetworkResponse<Unit, String>

    @GET("/api/v1/dinners/previous-ordered/")
    suspend fun getPreviousOrdered(): NetworkResponse<GetMorePreviousOrderedDinnersResponseDto, String>

    @GET
    suspend fun getPreviousOrderedNext(
        @Url url: String,
    ): NetworkResponse<GetMorePreviousOrderedDinnersResponseDto, String>
}
