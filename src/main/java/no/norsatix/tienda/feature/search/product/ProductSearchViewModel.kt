/*
 * Runs the product search screen. search() picks a request type from the query and the original
 * type, then passes it to a PaginatedProductSearch. That helper's result stream is combined with
 * cart state in mapDataResult to build the UI state. flatMapLatest re-subscribes to the cart for
 * each new result, so a cart change re-renders the latest result without searching again. The type
 * field is shared: search() sets it, and each successful result overwrites it.
 */
package no.norsatix.tienda.feature.search.product

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.SearchEvent
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.model.MixedSearchClickData
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.feature.products.filter.FilterChipModel
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.search.PaginatedProductSearch
import no.norsatix.tienda.feature.search.ProductSearchResult
import no.norsatix.tienda.feature.search.mapSearchResults
import no.norsatix.tienda.feature.search.model.SearchUiModel

/**
 * ViewModel for product search in the app.
 * Handles search functionality and pagination.
 */
class ProductSearchViewModel(
    productRepository: ProductRepository,
    filterHelper: FilterHelper,
    private val changeCartAmountService: ChangeCartAmountService,
    private val analytics: AnalyticsHelper,
    private val imageLoader: ImageLoader,
    val resourceHelper: ResourceHelper,
    private val appEvents: MutableSharedFlow<Any>,
    val deepLinkService: DeepLinker,
    private val contextOfSearch: String?,
    private val originalType: String,
    val amountType: ProductAmountType,
    val dinnerListContext: DinnerListContext?
) : BaseViewModel<SearchUiModel>() {

    /**
     * The helper gets viewModelScope, so coroutines it launches there end when the ViewModel is
     * cleared.
     */
    private val searchHelper = PaginatedProductSearch(
        coroutineScope = viewModelScope,
        filterHelper = filterHelper,
        productRepository = productRepository
    )

    /**
     * One buffered slot lets the non-suspending tryEmit calls succeed while a collector is busy. A
     * further emit before the collector catches up is dropped.
     */
    val scrollToTop = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * Starts as originalType and is later changed both by search() and by the type reported in
     * each non-null successful result.
     */
    private var type: String = originalType

    /**
     * The current query we are searching for
     */
    var query = ""
        private set

    /**
     * States whose data is null are skipped. The latest page list is replayed to late subscribers,
     * and sharing starts at the first subscriber.
     */
    val pages: SharedFlow<List<List<GenericListItem>>> = uiState.mapNotNull { it.data?.pages }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    init {
        // Load search results from search helper
        dataFlow(
            searchHelper.resultList.flatMapLatest {
                mapDataResult(it)
            }
        )

        // Initial load: with an empty query, the type becomes "suggestion" when originalType is
        // "mixed", otherwise originalType.
        search("")
    }

    private fun mapDataResult(
        search: UiModel<ProductSearchResult>
    ): Flow<UiModel<SearchUiModel>> {
        // A fresh flag for each search result, so only the first cart emission for a new query can
        // ask for a scroll to top.
        var scrollHandled = false
        // Remaps only when currentCart changes, not on other cart state changes.
        return changeCartAmountService.cartState
            .distinctUntilChangedBy { it.currentCart }
            .mapNotNull { cartStateModel ->
                val cartState = cartStateModel.mapToCartData()
                return@mapNotNull when (search) {
                    is UiModel.Success -> {
                        val result = search.data.result
                        // Analytics for a result are sent only when the helper marks the result as
                        // a new query.
                        if (search.data.newQuery) {
                            analytics.track(
                                SearchEvent.createEvent(
                                    "search_result",
                                    SearchEvent.Screen.Product,
                                    search.data.query
                                )
                            )
                        }
                        if (result == null) {
                            UiModel.Empty(data = SearchUiModel(query))
                        } else {
                            // Non-null results must be SearchResultMixedDto; any other subtype
                            // makes this cast throw.
                            val searchType = result as SearchResult.SearchResultMixedDto
                            // Stored so that a later search() without an explicit type reuses the
                            // type from this result.
                            type = searchType.type
                            val hasMoreResult = search.data.hasMoreResult
                            val searchResult = mapSearchResults(
                                searchType,
                                hasMoreResult,
                                cartState,
                                searchHelper,
                                resourceHelper,
                                deepLinkService,
                                search.data.query,
                                amountType,
                                dinnerListContext
                            )

                            // For a new query, the first cart emission emits true. Later cart
                            // changes for the same result emit false, because the flag is now set.
                            scrollToTop.tryEmit(search.data.newQuery && !scrollHandled)
                            scrollHandled = true
                            // Shows the ViewModel's latest query, which can differ from
                            // search.data.query if search() ran again while this result was in
                            // flight.
                            searchResult.query = query
                            UiModel.Success(searchResult)
                        }
                    }
                    is UiModel.Loading -> {
                        val loading = SearchUiModel(query)
                        // If the current data belongs to the same query, it stays visible while
                        // loading. A different query shows an empty model instead of the old
                        // pages.
                        val current = uiState.value.data
                        UiModel.Loading(
                            data = if (current != null && query == current.query) {
                                current
                            } else {
                                loading
                            },
                        )
                    }
                    is UiModel.Failed -> UiModel.Failed(
                        message = search.message
                    )
                    is UiModel.Empty -> {
                        // Empty results are tracked with the ViewModel's current query rather than
                        // a query carried by the result.
                        analytics.track(
                            SearchEvent.createEvent(
                                "search_result",
                                SearchEvent.Screen.Product,
                                query
                            )
                        )
                        UiModel.Empty(data = SearchUiModel(query))
                    }
                    else -> null
                }
            }
    }

    /**
     * Intentionally a no-op; this ViewModel reacts to no AssortmentEvent.
     */
    override fun onEvent(event: AssortmentEvent) {
        // Events are not handled here
    }

    fun removeFromSearch(filterChipModel: FilterChipModel) {
        searchHelper.removeFromSearch(filterChipModel)
    }

    /**
     * Searches with the given query; an empty query falls back to the original type,
     * or to suggestions for mixed search.
     */
    fun search(query: String? = null, type: String = this.type) {
        // A null query keeps the previous one, so search(type = x) re-runs the current query with
        // another type.
        query?.let { this.query = it }
        var newType = type

        when {
            // Order matters: this branch must come before the plain empty check. Example: original
            // "mixed" and query "" gives "suggestion"; query "abc" while type is "suggestion"
            // gives "mixed" again. In every other case the passed type is kept.
            originalType == "mixed" && this.query.isEmpty() -> newType = "suggestion"
            this.query.isEmpty() -> newType = originalType
            // This branch checks the stored this.type, not the type parameter.
            this.query.isNotEmpty() && this.type == "suggestion" ->
                newType = originalType
        }

        if (this.type != newType) {
            // A change of request type emits false on scrollToTop before the new search starts.
            scrollToTop.tryEmit(false)
        }
        this.type = newType

        // contextOfSearch is passed unchanged on every call.
        searchHelper.search(this.query, type = newType, contextOfSearch)
    }

    fun selectProduct(id: Int) {
        // Only a Success state is changed, and any other state is returned as is. Every
        // ProductListItem with this id, on any page, gets quantity 1 and the ShopListSearch amount
        // type.
        state.update {
            return@update if (it is UiModel.Success) {
                UiModel.Success(
                    it.data.copy(
                        pages = it.data.pages.map { listItems ->
                            listItems.map { item ->
                                if (item is ProductListItem && item.id == id) {
                                    item.copy(
                                        quantity = 1,
                                        amountType = ProductAmountType.ShopListSearch
                                    )
                                } else {
                                    item
                                }
                            }
                        }
                    )
                )
            } else {
                it
            }
        }
    }

    fun trackTabSelection(tiendaTab: TiendaTab) {
        // The tab id becomes the event's type, and the tab's fromSource becomes its section name.
        val tabName = tiendaTab.id
        analytics.track(
            ClickEvent(
                MixedSearchClickData(
                    action = "search",
                    element = "request_type",
                    type = tabName,
                    source = "top_nav_pill",
                    sectionName = tiendaTab.fromSource
                )
            )
        )
    }
}
