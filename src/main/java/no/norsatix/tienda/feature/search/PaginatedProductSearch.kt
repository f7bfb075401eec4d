/*
 * Runs a paginated product search. Every change to a debounced query state flow starts a
 * repository search, and each result is merged with earlier pages and published to resultList as a
 * UiModel. Active filters from FilterHelper rewrite the query and reset it to page 1. Sheet
 * filters start a separate search that only refreshes the sheet's filter data. search() replaces
 * the query, and nextPage() moves to the next page when the last result says more exist.
 * filtersHash keeps the active filters per result type so a later search of that type reapplies
 * them.
 */
package no.norsatix.tienda.feature.search

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.model.search.SearchFilter
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.search.SearchResult.SearchResultMixedDto
import no.norsatix.tienda.api.model.search.SearchResult.SearchResultProductsDto
import no.norsatix.tienda.api.safeCancel
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.feature.products.filter.FilterChipModel
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.FilterData
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.search.PaginatedSearch.SearchQuery

/**
 * Builds the query, not the results: the init collectors turn each query state into a repository
 * call and keep previousResult as the base that later pages append to.
 */
class PaginatedProductSearch(
    private val coroutineScope: CoroutineScope,
    private val filterHelper: FilterHelper,
    private val productRepository: ProductRepository
) : PaginatedSearch<ProductSearchResult> {
    /**
     * Holds the one pending wait started by waitForNextPage; a new call cancels it first.
     */
    private var nextPageJob: Job? = null
    /**
     * Observed search state; its Success value carries hasMoreResult, which nextPage reads to
     * decide whether to advance.
     */
    val resultList: MutableStateFlow<UiModel<ProductSearchResult>> =
        MutableStateFlow(UiModel.Idle())
    /**
     * Single source of the search parameters: each assignment of a different value is collected
     * after a 500 ms pause, so rapid edits cause one request.
     */
    private val queryFlow = MutableStateFlow(SearchQuery())
    /**
     * Last mapped result: later pages are appended to it, and the page-1 mapping reads it to set
     * newQuery.
     */
    private var previousResult = ProductSearchResult()
    /**
     * Maps a result type (or "mixed" when the query has no type) to its active filters, so
     * search() can reapply them when that type is searched again.
     */
    private val filtersHash = HashMap<String, List<FilterData>>()

    init {
        coroutineScope.launch {
            queryFlow
                .debounce(500)
                .collect { searchQuery ->
                    //an empty query shows an empty result without a request, except for suggestions
                    if (searchQuery.query.isEmpty() && searchQuery.type != "suggestion") {
                        // previousResult is not changed here, so clearing a query of "milk" gives
                        // newQuery true, and clearing it again gives the same.
                        resultList.value =
                            UiModel.Success(ProductSearchResult(newQuery = previousResult.query != searchQuery.query))
                        return@collect
                    }

                    // Loading is shown only for page 1, so the list stays visible while a further
                    // page loads.
                    if (searchQuery.currentPage == 1) resultList.value = UiModel.Loading()

                    when (val result = productRepository.search(searchQuery)) {
                        // A Loading result leaves resultList as it is.
                        DataResult.Loading -> {}
                        is DataResult.Error -> {
                            Timber.d(result.exception, "Product search failed")
                            resultList.value = UiModel.Failed(dataError = result)
                        }

                        is DataResult.Success -> {
                            // For the products DTO this is the server's total hit count; for the
                            // mixed DTO it is only the number of items on this page.
                            val totalHits = getResultSize(result.data)
                            val hasMoreResult =
                                checkForMoreResults(result.data, totalHits, searchQuery.currentPage)

                            val hasResults = totalHits > 0L

                            val successData =
                                mapSearchProduct(
                                    result.data,
                                    searchQuery,
                                    hasMoreResult,
                                    hasResults
                                )

                            // Stored before publishing so that the next page's mapping merges onto
                            // this result.
                            previousResult = successData

                            // A typed search with zero hits still yields Success with hasResults
                            // false; Empty is used only for untyped searches with no hits.
                            resultList.value =
                                if (hasResults || searchQuery.type != null) {
                                    UiModel.Success(successData)
                                } else {
                                    UiModel.Empty()
                                }
                        }
                    }
                }
        }


        coroutineScope.launch {
            filterHelper.activeFilters().collect { filters ->
                //update the query according to the filters
                val filterQueries = mapFiltersToString(filters.map { it.id })

                // The first filter's type becomes the query type; with no filters the current type
                // is kept.
                val type = if (filters.isNotEmpty()) filters.first().type else queryFlow.value.type

                // Going back to page 1 makes the search collector show Loading and replace the
                // results instead of appending to them.
                queryFlow.value = queryFlow.value.copy(
                    currentPage = 1,
                    type = type,
                    appliedFiltersQuery = filterQueries
                )
                //save the filters to a hash searchResultType -> filters
                saveFiltersToHash(
                    queryFlow.value.type ?: "mixed",
                    filters
                )
            }
        }

        //let filter in sheet be updated from allFilters
        coroutineScope.launch {
            filterHelper.activeSheetFilters()
                // only react when the number of active filters changes
                .distinctUntilChangedBy { filters -> filters.count { it.isActive } }
                .debounce(1000)
                .collect { filters ->
                    val filterQueries = mapFiltersToString(
                        filters.map { it.id }
                    )

                    val type =
                        if (filters.isNotEmpty()) filters.first().type else queryFlow.value.type

                    val currentQuery = queryFlow.value
                    // This query is never assigned to queryFlow, so it does not restart the main
                    // search; only its filters are used when it succeeds.
                    val searchQuery = currentQuery.copy(
                        currentQuery.query,
                        currentQuery.currentPage,
                        type,
                        currentQuery.contextOfSearch,
                        currentQuery.fromShopList,
                        filterQueries,
                        0
                    )

                    // An error here still replaces resultList with Failed, even though a success
                    // leaves resultList untouched.
                    when (val result = productRepository.search(searchQuery)) {
                        DataResult.Loading -> {}
                        is DataResult.Error -> {
                            Timber.d(result.exception, "Product search failed")
                            resultList.value = UiModel.Failed(dataError = result)
                        }

                        is DataResult.Success -> {
                            val successData = result.data

                            // A products DTO gives no sheet filter update.
                            if (successData is SearchResultMixedDto) {
                                filterHelper.updateSheetFilters(mapAllFiltersToHelper(successData.filters))
                            }
                        }
                    }
                }
        }
    }

    fun getQuery(): String {
        return queryFlow.value.query
    }

    fun getType(): String? {
        return queryFlow.value.type
    }

    /**
     * Returns the new page number, or 0 when the last state is not Success or has no more results.
     * For example, page 2 with hasMoreResult moves the query to page 3 and returns 3.
     */
    override fun nextPage(id: String, url: String, excludedIds: List<String>?): Int {
        val successData = resultList.value

        return if (successData is UiModel.Success && successData.data.hasMoreResult) {
            queryFlow.value =
                queryFlow.value.copy(currentPage = queryFlow.value.currentPage + 1)
            queryFlow.value.currentPage
        } else {
            0
        }
    }

    /**
     * Only the latest deferred counts: the earlier wait is cancelled, and the next page is
     * requested once this one completes.
     */
    fun waitForNextPage(deferred: Deferred<*>) {
        nextPageJob.safeCancel()

        nextPageJob = coroutineScope.launch {
            deferred.await()
            nextPage()
        }
    }

    /**
     * Only tells FilterHelper about the change; no search is started here.
     */
    fun removeFromSearch(filterChipModel: FilterChipModel) {
        filterHelper.deActivateFilter(filterChipModel.id)
    }

    override fun search(
        query: String,
        type: String?,
        contextOfSearch: String?,
        fromShopList: Boolean
    ) {
        // Only a non-null type that differs counts as a change, so passing null keeps the current
        // type.
        val hasTypeChanged = getType() != type && type != null

        // The page reset is overwritten by the new SearchQuery in the else branch below, which is
        // always taken when the type changed. The debounce therefore only sees the final query.
        if (hasTypeChanged) resetCurrentPage() // reset the counter if type changes

        if (query.isEmpty()) {
            // An empty query forgets the saved filters of every type and clears the helper's
            // filters.
            filtersHash.clear()
            filterHelper.updateFilters(emptyList())
        }

        // The same query and type cause no request: the last Success is emitted again with
        // newQuery false. If the state is not Success, nothing changes.
        if (getQuery() == query && !hasTypeChanged) {
            //if the query and type are the same, emit the last result again
            resultList.value.success?.data?.run {
                copy(newQuery = false)?.also {
                    resultList.value = UiModel.Success(copy(newQuery = false))
                }
            }
            return
        } else {
            // Reapplies filters saved for this type. A null type or no saved entry gives a null
            // appliedFiltersQuery, and every other field starts from the SearchQuery defaults.
            val filters = type?.let { filtersHash[it] }?.map { it.id }

            val filterQueries = filters?.let {
                mapFiltersToString(it)
            }

            queryFlow.value = SearchQuery(
                query = query,
                type = type,
                fromShopList = fromShopList,
                contextOfSearch = contextOfSearch,
                appliedFiltersQuery = filterQueries
            )
        }
    }

    /**
     * For products, more pages exist while currentPage times 24 is below totalHits. With 60 hits,
     * page 2 gives 48 < 60, so true, and page 3 gives 72, so false. For mixed results the server
     * flag decides, and a missing flag means false.
     */
    private fun checkForMoreResults(
        searchData: SearchResult,
        totalHits: Long,
        currentPage: Int
    ): Boolean {
        return when (searchData) {
            is SearchResultProductsDto -> currentPage * PRODUCT_SIZE_PAGE < totalHits
            is SearchResultMixedDto -> searchData.attributes?.hasMoreItems
        } ?: false
    }

    /**
     * Missing attributes count as 0 hits, which leads to Empty for an untyped search.
     */
    private fun getResultSize(searchData: SearchResult): Long {
        return when (searchData) {
            is SearchResultProductsDto -> searchData.attributes?.totalHits
            is SearchResultMixedDto -> searchData.items.size.toLong()
        } ?: 0L
    }

    /**
     * Only FilterDto entries are kept, and each gets the id "name:value", the same form
     * mapFiltersToString joins into the query.
     */
    private fun mapAllFiltersToHelper(filters: List<SearchFilter>): List<FilterData> {
        return filters.filterIsInstance<SearchFilter.FilterDto>().map {
            FilterData(
                id = "${it.name}:${it.value}",
                title = it.displayValue,
                count = it.count.toString(),
                isActive = it.active,
                type = it.queryParam.type,
                context = FilterContext.Search
            )
        }
    }

    /**
     * Joins ids with commas and drops the trailing comma, so ["a:1", "b:2"] becomes "a:1,b:2". An
     * empty list gives null, meaning no filter query.
     */
    private fun mapFiltersToString(filters: List<String>): String? {
        var filtersString = ""

        filters.forEach {
            filtersString += "$it,"
        }

        return if (filtersString.isNotEmpty()) {
            filtersString.take(filtersString.length.minus(1).takeIf { it > 0 } ?: 0)
        } else null
    }

    /**
     * Pages after the first are appended to previousResult, but only when the new and previous
     * results are the same DTO kind; otherwise previousResult is returned unchanged. Page 1 builds
     * a fresh result and syncs the filters.
     */
    private fun mapSearchProduct(
        searchData: SearchResult,
        searchQuery: SearchQuery,
        hasMoreResult: Boolean,
        hasResults: Boolean
    ): ProductSearchResult {
        return if (searchQuery.currentPage > 1) {
            when (previousResult.result) {
                is SearchResultProductsDto -> when (searchData) {
                    is SearchResultProductsDto -> previousResult.run {
                        // Products and categories from the new page are appended (the new
                        // categories are used alone if there were none before), while attributes
                        // come from the latest page.
                        val products = (result as SearchResultProductsDto).products.orEmpty().toMutableList()
                        copy(
                            result = (result as SearchResultProductsDto).copy(
                                attributes = searchData.attributes,
                                categories = (result as SearchResultProductsDto).categories?.toMutableList()
                                    ?.also { categories -> searchData.categories?.let { categories.addAll(it) } }
                                    ?: searchData.categories,
                                products = products.also { products.addAll(searchData.products.orEmpty()) }
                            ),
                            hasMoreResult = hasMoreResult,
                            newQuery = false,
                            hasResults = hasResults
                        )
                    }

                    else -> previousResult
                }

                is SearchResultMixedDto -> when (searchData) {
                    is SearchResultMixedDto -> previousResult.run {
                        // Mixed results keep the first page's type and attributes and only add the
                        // new items.
                        val resultType = (result as SearchResultMixedDto).type
                        val resultAttributes = (result as SearchResultMixedDto).attributes
                        val resultItems = (result as SearchResultMixedDto).items.toMutableList().also { items ->
                            items.addAll(searchData.items)
                        }

                        copy(
                            result = (result as SearchResultMixedDto).copy(
                                type = resultType,
                                attributes = resultAttributes,
                                items = resultItems
                            ),
                            hasMoreResult = hasMoreResult,
                            newQuery = false,
                            hasResults = hasResults
                        )
                    }

                    else -> previousResult
                }

                else -> previousResult
            }
        } else {
            // check if active filters has changed
            if (searchData is SearchResultMixedDto && filtersHash[searchData.type] != searchData.filters) {
                // Only the active filters are saved for this type, while the helper receives all
                // filters.
                saveFiltersToHash(searchData.type, mapAllFiltersToHelper(searchData.filters).filter { it.isActive })
                // only update when changed
                filterHelper.updateFilters(
                    mapAllFiltersToHelper(searchData.filters)
                )
            }

            // newQuery is true whenever any result was shown before this page-1 result.
            ProductSearchResult(
                result = searchData,
                hasMoreResult = hasMoreResult,
                newQuery = previousResult.result != null,
                query = searchQuery.query,
                hasResults = hasResults
            )
        }
    }

    private fun resetCurrentPage() {
        queryFlow.value = queryFlow.value.copy(currentPage = 1)
    }

    /**
     * Replaces any earlier entry for the same type.
     */
    private fun saveFiltersToHash(type: String, filters: List<FilterData>) {
        filtersHash += type to filters
    }

    companion object {
        /**
         * Page size used with totalHits to decide whether more product pages exist.
         */
        private const val PRODUCT_SIZE_PAGE = 24
    }
}
