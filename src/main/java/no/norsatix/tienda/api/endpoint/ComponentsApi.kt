/*
 * Fetches server-built block documents for app screens: fixed home, profile and product screens,
 * product categories and campaigns by id, any screen path via postFix, or any caller-supplied URL.
 * The more-results calls load further content from URLs the caller passes, by GET or by POST with
 * a GetMorePostBody. Calls returning a bare DTO make Retrofit throw on HTTP failure, while
 * getCampaignComponentsById, getMoreResults2 and sendDismissUrl return NetworkResponse instead.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Url

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.GetMorePostBody
import no.norsatix.tienda.api.model.blocks.GetMoreResultDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto

interface ComponentsApi {

    @GET("/api/v1/app-components/home/")
    suspend fun getHomeComponents(): BlockDocumentDto

    @GET("/api/v1/app-components/profile/")
    suspend fun getProfileComponents(): BlockDocumentDto

    @GET("/api/v1/app-components/products/")
    suspend fun getProductCategoryComponents(): BlockDocumentDto

    @GET("/api/v1/app-components/products/{categoryId}/")
    suspend fun getProductCategoryById(@Path("categoryId") categoryId: String): BlockDocumentDto

    /**
     * A postFix holding a slash is percent-encoded, so it fills one path segment and cannot add
     * further segments.
     */
    @GET("/api/v1/app-components/{postFix}/")
    suspend fun getGenericCategoryComponents(@Path("postFix") postFix: String): BlockDocumentDto

    @GET("/api/v1/app-components/campaigns/{campaignId}")
    suspend fun getCampaignComponentsById(@Path("campaignId") campaignId: String): NetworkResponse<BlockDocumentDto, String>

    @GET
    suspend fun getGenericComponents(@Url url: String): BlockDocumentDto

    @GET
    suspend fun getMoreResults(@Url url: String): GetMoreResultDto

    @GET
    suspend fun getMoreResults2(
        @Url url: String
    ): NetworkResponse<GetMoreResultDto, ErrorResponseWrapperDto>

    @POST
    suspend fun getMoreDynamicResults(
        @Url url: String,
        @Body body: GetMorePostBody
    ): GetMoreResultDto

    @POST
    suspend fun sendDismissUrl(
        @Url url: String
    ): NetworkResponse<String, String>
}
