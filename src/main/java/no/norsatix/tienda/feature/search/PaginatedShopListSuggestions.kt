/*
 * Drives a shop list's search panel: with an empty query it pages through the list's suggestions
 * from ShopListRepository, and with text it hands off to an internal PaginatedProductSearch.
 * search and nextPage only write queryFlow. The coroutine started in init reacts to each new value
 * through flatMapLatest, which cancels the work for the previous value. Its UiModel output is
 * folded into resultList, where later suggestion pages are appended to earlier ones. No result
 * appears unless coroutineScope is active.
 */
package no.norsatix.tienda.feature.search

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto
import no.norsatix.tienda.api.onCompletion
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.UiModel.Empty
import no.norsatix.tienda.core.ui.model.UiModel.Failed
import no.norsatix.tienda.core.ui.model.UiModel.Idle
import no.norsatix.tienda.core.ui.model.UiModel.Loading
import no.norsatix.tienda.core.ui.model.UiModel.Success
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.products.filter.FilterHelper
import timber.log.Timber

class PaginatedShopListSuggestions(
    private val coroutineScope: CoroutineScope,
    private val listId: Int,
    private val shopListRepository: ShopListRepository,
    productRepository: ProductRepository,
    filterHelper: FilterHelper,
) : PaginatedSearch<ShopListSuggestionResult> {

    /**
     * Shares the same scope; the non-empty-query branch collects its resultList, and its nextPage
     * supplies page numbers for product queries.
     */
    private val productSearch = PaginatedProductSearch(
        coroutineScope,
        filterHelper,
        productRepository,
    )

    /**
     * Holds the current query and page; for an empty query currentPage is an item offset into the
     * suggestions (0, 24, 48...), otherwise the number returned by productSearch.nextPage.
     */
    private val queryFlow = MutableStateFlow(
        PaginatedSearch.SearchQuery(
            currentPage = 0,
        ),
    )

    /**
     * Only the collector in init writes this; it stays Idle until the first emission.
     */
    val resultList = MutableStateFlow<UiModel<ShopListSuggestionResult>>(Idle())

    init {
        coroutineScope.launch {
            // Accumulates suggestion pages; each Success in collect replaces or extends it.
            var previousResult = ShopListSuggestionResult(
                query = "",
            )
            // Fetched before collection starts so the first empty-query page can be served from
            // this cache.
            var suggestions = getSuggestions()
            queryFlow.flatMapLatest { q ->
                Timber.d("search query %s", q)
                if (q.query.isEmpty()) {
                    flow<UiModel<ShopListSuggestionResult>> {
                        var dto: ShopListSuggestionsDto? = null
                        // Only the first page may use the cache; a null cache, such as after a
                        // failed prefetch, is fetched again here.
                        if (q.currentPage == 0) {
                            if (suggestions == null) {
                                // Fetch list suggestions
                                suggestions = getSuggestions()
                            }
                            // An empty cache shows Loading and leaves dto null, so a fresh request
                            // follows below.
                            if (suggestions?.results.isNullOrEmpty()) {
                                emit(Loading())
                            } else {
                                dto = suggestions
                            }
                        }
                        if (dto == null) {
                            // Reads the offset from queryFlow's current value rather than q; with
                            // offset 24 the request asks for 24 items starting at item 24.
                            dto = getSuggestions(queryFlow.value.currentPage)
                        }
                        // newQuery is false whenever query, read from queryFlow, is empty;
                        // hasMoreResult follows whether the dto has a next link.
                        emit(
                            if (dto != null && dto.results.isNotEmpty()) {
                                Success(
                                    ShopListSuggestionResult(
                                        result = dto.results,
                                        query = query,
                                        newQuery = q.currentPage == 0 && query.isNotEmpty(),
                                        hasMoreResult = dto.next != null,
                                    ),
                                    dto.results.firstOrNull()?.name,
                                )
                            } else {
                                Empty()
                            },
                        )
                    }.catch {
                        // An exception from the repository call becomes a Failed model instead of
                        // ending the collection in init.
                        emit(Failed())
                    }
                } else {
                    productSearch.resultList
                        .onStart {
                            // Starting collection triggers a product search for the current text.
                            productSearch.search(query, null, null, true)
                        }
                        .mapNotNull { model ->
                            when (model) {
                                is Failed -> {
                                    Failed<ShopListSuggestionResult>(model.message, model.dataError)
                                }
                                is Loading -> {
                                    Loading<ShopListSuggestionResult>()
                                }
                                is Empty -> {
                                    Empty<ShopListSuggestionResult>()
                                }
                                is Success -> {
                                    // A Success whose query differs from the current text is a
                                    // stale answer for earlier text, and mapping it to null drops
                                    // it.
                                    if (model.data.query == query) {
                                        Success(
                                            ShopListSuggestionResult(
                                                result = (model.data.result as? SearchResult.SearchResultProductsDto)?.products ?: emptyList(),
                                                query = query,
                                                newQuery = q.currentPage == 0 && query.isNotEmpty(),
                                                hasMoreResult = model.data.hasMoreResult,
                                            ),
                                            (model.data.result as? SearchResult.SearchResultProductsDto)?.products?.firstOrNull()?.name,
                                        )
                                    } else {
                                        null
                                    }
                                }
                                else -> null
                            }
                        }
                        .run {
                            // For pages above 1 the first value the product flow delivers after
                            // re-subscribing is skipped; for pages 0 and 1 a Loading value is
                            // emitted first instead.
                            if (q.currentPage > 1)
                                drop(1)
                            else
                                onStart {
                                    emit(
                                        Loading(),
                                    )
                                }
                        }
                }
            }.collect {
                resultList.value = if (it is Success) {
                    // Product results replace the accumulator as given. A suggestion page past
                    // offset 0 is appended, so 24 existing items plus 24 new ones give 48. Offset
                    // 0 starts over.
                    previousResult = if (queryFlow.value.query.isNotEmpty()) {
                        it.data
                    } else if (queryFlow.value.currentPage > 0) {
                        previousResult.copy(
                            result = previousResult.result.toMutableList().apply {
                                addAll(it.data.result)
                            },
                            hasMoreResult = it.data.hasMoreResult,
                        )
                    } else {
                        it.data
                    }

                    // Re-wraps the result so the UI sees the whole accumulated list, with its
                    // first item's name, rather than just the latest page.
                    Success(
                        previousResult,
                        previousResult.result.firstOrNull()?.name,
                    )
                } else {
                    // Loading, Empty and Failed pass through unchanged, and previousResult is
                    // kept, so a later page can still append to it.
                    it
                }
            }
        }
    }

    val query: String
        get() = queryFlow.value.query

    /**
     * Asks for 24 items at the given offset; any result other than DataResult.Success yields null,
     * which the flow above treats as no data.
     */
    private suspend fun getSuggestions(offset: Int = 0): ShopListSuggestionsDto? =
        (shopListRepository.getListSuggestions(listId, 24, offset) as? DataResult.Success)?.data

    override fun search(
        query: String,
        type: String?,
        contextOfSearch: String?,
        fromShopList: Boolean,
    ) {
        // Repeating the current text does nothing and keeps the current page; type and
        // contextOfSearch are not used.
        if (this.query == query) return
        // New text resets to the first page, which restarts the flatMapLatest branch.
        queryFlow.value = PaginatedSearch.SearchQuery(
            query = query,
            currentPage = 0,
            fromShopList = fromShopList,
        )
    }

    override fun nextPage(id: String, url: String, excludedIds: List<String>?): Int {
        // Advances only when the shown result is a Success with more data; otherwise, including
        // while Loading or Failed, it returns 0.
        return if ((resultList.value as? Success)?.data?.hasMoreResult == true) {
            queryFlow.value = queryFlow.value.copy(
                currentPage = if (queryFlow.value.query.isEmpty())
                    queryFlow.value.currentPage + 24 // get more suggestions
                else
                    productSearch.nextPage(), // get more products
            )
            queryFlow.value.currentPage
        } else {
            0
        }
    }

    fun waitForNextPage(deferred: CompletableDeferred<*>) {
        // nextPage runs only after the deferred completes, with the interface's default arguments.
        val job = coroutineScope.launch {
            deferred.await()
            // The next page is requested only if the deferred was not cancelled once await
            // returns.
            if (deferred.isCancelled) return@launch
            nextPage()
        }
        job.onCompletion {
            deferred.cancel()
        }
    }
}
