/*
 * Builds the section listing screen model by joining repository results with cart state, adding a
 * load-more item to the selected tab's page and overlaying the active filter chips. One mutable
 * request holds purpose, collection, section, filters, sort and page, and registerUseCase must be
 * running for changes to it to reach the repository. Filter and sort choices from the helpers are
 * copied into that request. Sheet filter changes query the repository separately, only to refresh
 * the sheet's options. Each successful result pushes its filters and sort options back into the
 * helpers.
 */
package no.norsatix.tienda.data.usecase.sectionlisting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.model.sectionlisting.FilterDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingRequest
import no.norsatix.tienda.api.safeCancel
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.mapUiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.sectionlisting.SectionListingRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.products.filter.FilterChipModel
import no.norsatix.tienda.feature.products.filter.FilterData
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.products.filter.FilterUiModel
import no.norsatix.tienda.feature.products.filter.filterandsort.SortHelper
import no.norsatix.tienda.feature.products.sectionlisting.ui.SectionListingUiModel
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.search.createFilterMainChip

class SectionListingUseCase(
    private val repository: SectionListingRepository,
    cartService: CartService,
    private val filterHelper: FilterHelper,
    private val sortHelper: SortHelper,
    private val resourceHelper: ResourceHelper,
    private val deepLinkService: DeepLinker,
) : BaseUseCase<SectionListingUiModel> {
    /**
     * mapNotNull drops the repository's initial null state, so nothing is emitted before a first
     * result. Any cart change runs this mapping again on the latest result, which re-pushes
     * filters and sort options and starts a fresh load-more wait.
     */
    private val dataResultFlow = repository.state.mapNotNull { it }.combine(cartService.cartState) { result, cart ->
        when (result) {
            is DataResult.Error -> DataResult.Error()
            DataResult.Loading -> DataResult.Loading
            is DataResult.Success -> {
                updateFilters(result.data)
                updateSortOptions(result.data)

                val uiModel = result.data.mapUiModel(
                    cart.mapToCartData(),
                    result.data.trackingProperties,
                    deepLinkService,
                )

                // With no tab model the first page is used. For example, with selectedIndex 2 and
                // three pages, only pages[2] gets the load-more item.
                val selected = uiModel.tabUiModel?.selectedIndex ?: 0

                val item = loadMore(result.data.hasMore, result.data.nextCursor) // appended to the selected tab's page only

                val updatedPages = uiModel.pages.mapIndexed { index, page ->
                    if (index == selected) page + item else page
                }

                DataResult.Success(uiModel.copy(pages = updatedPages))
            }
        }
    }

    /**
     * This scope is not tied to registerUseCase's scope, so next-page waits keep running after
     * that call is cancelled.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Holds at most one pending next-page wait, because each new load-more item cancels the
     * previous one.
     */
    private var nextPageJob: Job? = null

    /**
     * Stays null until init; fetch, the filter copy and the sheet query do nothing while it is
     * null.
     */
    private val sectionListingRequestFlow = MutableStateFlow<SectionListingRequest?>(null)

    fun init(param: SectionListingParam) {
        sectionListingRequestFlow.value = SectionListingRequest(param.purpose, param.collectionId, param.sectionId)
    }

    fun fetchId(id: String) {
        // Before init the value stays null, so the id is dropped.
        sectionListingRequestFlow.value = sectionListingRequestFlow.value?.copy(sectionId = id)
    }

    private suspend fun fetch() {
        val value = sectionListingRequestFlow.value ?: return
        repository.fetch(value)
    }

    fun deActivateFilter(id: String) = filterHelper.deActivateFilter(id)
    fun resetFilter() = filterHelper.resetFilter()

    fun resetSort() = sortHelper.reset()
    /**
     * When hasMore is false nothing is appended, and any earlier nextPageJob is left running.
     */
    private fun loadMore(hasMore: Boolean, nextPage: Int): List<GenericListItem> = if (hasMore) {
        BlockItemUi.ListLoadMoreUi().also { item ->
            waitForNextPage(item.loadMore, nextPage)
        }.let { listOf(it) }
    } else {
        emptyList()
    }

    /**
     * Each access builds a new combined flow. Non-success results pass through without filter
     * chips.
     */
    override val outputFlow: Flow<DataResult<SectionListingUiModel>>
        get() = dataResultFlow.combine(filterHelper.activeFilters()) { result, filters ->
            if (result is DataResult.Success) {
                DataResult.Success(result.data.copy(filterChips = filters.mapToFilterUI()))
            } else {
                result
            }
        }

    override suspend fun registerUseCase() {
        // coroutineScope returns only when every child ends, and the first child collects a
        // StateFlow that never completes, so this call suspends until it is cancelled.
        coroutineScope {
            launch {
                // The debounce merges quick changes, such as init followed by the filter and sort
                // copy, into one fetch. The initial null also reaches fetch, which then returns at
                // once.
                sectionListingRequestFlow.debounce(100)
                    .collect {
                        fetch()
                    }
            }

            launch {
                // Each filter or sort change rewrites the request, keeping its other fields. A
                // missing sort key becomes an empty string, and the write triggers the debounced
                // fetch above.
                combine(
                    filterHelper.activeFilters().map { it.map { filter -> filter.id } },
                    sortHelper.currentKey(),
                ) { code, sort ->
                    sectionListingRequestFlow.value?.copy(filters = code, sort = sort ?: "")
                }.collect {
                    sectionListingRequestFlow.value = it
                }
            }

            launch { // sheet filter update
                filterHelper.activeSheetFilters()
                    .debounce(1000)
                    .map { it.map { filter -> filter.id } }.distinctUntilChanged()
                    .collect { code ->
                        val url = sectionListingRequestFlow.value ?: return@collect
                        // Page 0 with the sheet filters is queried only to update the sheet's
                        // filter options. Non-success results are ignored.
                        when (val result = repository.getData(url.copy(filters = code, page = 0))) {
                            is DataResult.Success -> {
                                filterHelper.updateSheetFilters(result.data.filters.map())
                            }
                            else -> {
                            }
                        }
                    }
            }
        }
    }

    /**
     * Re-fetches the current request; this does nothing if init was never called.
     */
    override suspend fun retry() {
        fetch()
    }

    private fun List<FilterData>.mapToFilterUI(): FilterUiModel {
        val mainChip = createFilterMainChip(resourceHelper)
        val chips = map {
            FilterChipModel(it.id, it.title, KChipVariant.Selected)
        }

        return FilterUiModel(chips, mainChip)
    }

    private fun updateFilters(data: SectionListingDto) = data.filters.map().let { filtersList ->
        filterHelper.updateFilters(filtersList)
    }

    private fun updateSortOptions(data: SectionListingDto) {
        val options = data.sorting.map { it.mapToSortData() }
        sortHelper.updateSortOptions(options)
    }

    /**
     * The filter id joins name and value, so name "brand" and value "x" give "brand:x". These ids
     * are what the request sends as its filters.
     */
    private fun List<FilterDto>.map() = this.map { FilterData("${it.name}:${it.value}", it.displayValue, it.count.toString(), it.active) }

    private fun waitForNextPage(deferred: Deferred<*>, nextPage: Int) {
        // Once the load-more item's deferred completes, the page is requested using the request as
        // it stands at that moment. The inner launch runs nextPage as its own job, so a later
        // cancel of nextPageJob does not stop a request already started.
        nextPageJob.safeCancel()
        nextPageJob = coroutineScope.launch {
            deferred.await()
            sectionListingRequestFlow.value?.let {
                coroutineScope.launch { repository.nextPage(it.copy(page = nextPage)) }
            }
        }
    }
}
