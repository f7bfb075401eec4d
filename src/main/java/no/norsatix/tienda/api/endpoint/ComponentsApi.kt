package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.Fy1
import com.belretec.messenger.support.Xy2

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.GetMorePostBody
import no.norsatix.tienda.api.model.blocks.GetMoreResultDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto

/**
 * Calls that return BlockDocumentDto directly have no NetworkResponse wrapper, so their failures
 * do not arrive as a typed error value. Callers need to handle failure around the call.
 */
interface ComponentsApi {

    @Bu0("/api/v1/app-components/home/")
    suspend fun getHomeComponents(): BlockDocumentDto

    @Bu0("/api/v1/app-components/profile/")
    suspend fun getProfileComponents(): BlockDocumentDto

    @Bu0("/api/v1/app-components/products/")
    suspend fun getProductCategoryComponents(): BlockDocumentDto

    /**
     * The categoryId is inserted verbatim into the path. A value containing "/" would change which
     * path segment is addressed.
     */
    @Bu0("/api/v1/app-components/products/{categoryId}/")
    suspend fun getProductCategoryById(@Fy1("categoryId") categoryId: String): BlockDocumentDto

    /**
     * The postFix value fills a whole path segment, so any component page not covered by the fixed
     * routes can be requested through this call.
     */
    @Bu0("/api/v1/app-components/{postFix}/")
    suspend fun getGenericCategoryComponents(@Fy1("postFix") postFix: String): BlockDocumentDto

    /**
     * The path has no trailing slash. This is the only fixed-path components call wrapped in
     * NetworkResponse.
     */
    @Bu0("/api/v1/app-components/campaigns/{campaignId}")
    suspend fun getCampaignComponentsById(@Fy1("campaignId") campaignId: String): NetworkResponse<BlockDocumentDto, String>

    @Bu0
    suspend fun getGenericComponents(@Xy2 url: String): BlockDocumentDto

    @Bu0
    suspend fun getMoreResults(@Xy2 url: String): GetMoreResultDto

    /**
     * This call matches getMoreResults but is wrapped in NetworkResponse with a structured error.
     * Choose this one when failures must be handled without leaving the normal flow.
     */
    @Bu0
    suspend fun getMoreResults2(
        @Xy2 url: String
    ): NetworkResponse<GetMoreResultDto, ErrorResponseWrapperDto>

    /**
     * Both the target url and the request body are supplied by the caller.
     */
    @Gu1
    suspend fun getMoreDynamicResults(
        @Xy2 url: String,
        @Ws body: GetMorePostBody
    ): GetMoreResultDto

    @Gu1
    suspend fun sendDismissUrl(
        @Xy2 url: String
    ): NetworkResponse<String, String>
}
