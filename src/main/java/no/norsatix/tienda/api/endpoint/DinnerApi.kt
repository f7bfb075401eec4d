package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.ZK1
import com.belretec.messenger.support.Xy2

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.dinner.DinnerFeedbackRequestDto
import no.norsatix.tienda.api.model.dinner.DinnerProductSuggestionsBodyDto
import no.norsatix.tienda.api.model.dinner.GetMorePreviousOrderedDinnersResponseDto
import no.norsatix.tienda.api.model.dinner.PaginatedDinnersResponseDto
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto

/**
 * Paginated calls come in pairs. The first call uses a fixed path with query parameters, and the
 * "Next" variant follows the url taken from the previous page.
 */
interface DinnerApi {

    /**
     * When size is omitted it defaults to 20. A null filter or sort leaves that query parameter
     * out of the request.
     */
    @Bu0("/api/v1/dinners")
    suspend fun getDinnerBank(
        @ZK1("filter") filter: String?,
        @ZK1("sort") sort: String?,
        @ZK1("size") size: Int? = 20,
    ): NetworkResponse<PaginatedDinnersResponseDto, String>

    @Bu0
    suspend fun getDinnerBankNext(
        @Xy2 url: String,
    ): NetworkResponse<PaginatedDinnersResponseDto, String>

    @Gu1("/api/v1/dinners/suggestions/products/")
    suspend fun getProductSuggestions(
        @Ws dinnerProductSuggestions: DinnerProductSuggestionsBodyDto
    ): NetworkResponse<ShopListSuggestionsDto, String>

    /**
     * The next page needs the same suggestions body as the first request, as well as the
     * caller-supplied url.
     */
    @Gu1
    suspend fun getProductSuggestionsNext(
        @Ws dinnerProductSuggestions: DinnerProductSuggestionsBodyDto,
        @Xy2 url: String,
    ): NetworkResponse<ShopListSuggestionsDto, String>

    @Bu0("/api/v1/dinners/suggestions/dinner-titles")
    suspend fun getDinnerTitles(): NetworkResponse<List<String>, String>

    /**
     * Success returns Unit, so only failure carries data.
     */
    @Gu1("/api/v1/dinners/feedback/")
    suspend fun postDinnerFeedback(
        @Ws dinnerFeedback: DinnerFeedbackRequestDto
    ): NetworkResponse<Unit, String>

    @Bu0("/api/v1/dinners/previous-ordered/")
    suspend fun getPreviousOrdered(): NetworkResponse<GetMorePreviousOrderedDinnersResponseDto, String>

    @Bu0
    suspend fun getPreviousOrderedNext(
        @Xy2 url: String,
    ): NetworkResponse<GetMorePreviousOrderedDinnersResponseDto, String>
}
