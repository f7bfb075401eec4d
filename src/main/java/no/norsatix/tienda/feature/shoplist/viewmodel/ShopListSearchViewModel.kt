/*
 * ViewModel behind searching products to add to one shopping list. It streams the list's details
 * from the repository, and on each successful load it switches to the paginated search results and
 * maps them to UI items. The product ids already in the list seed a selection set. That set is
 * merged into every emitted item list so rows show whether they are selected. Cart Add events
 * toggle an id in that set right away and then ask the repository to add or remove that product in
 * this list.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.viewModelScope

import com.belretec.messenger.support.AssortmentEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.SearchEvent
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.amount.AmountButtonType
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.search.PaginatedShopListSuggestions
import no.norsatix.tienda.feature.shoplist.model.EmptyShopListSearch
import no.norsatix.tienda.feature.shoplist.model.ShopListHeader

import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class ShopListSearchViewModel(
    private val shopListRepository: ShopListRepository,
    productRepository: ProductRepository,
    filterHelper: FilterHelper,
    private val imageLoader: ImageLoader,
    private val appEvents: MutableSharedFlow<Any>,
    val listId: Int,
    private val analytics: AnalyticsHelper,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<List<GenericListItem>>() {

    /**
     * Product ids treated as selected. Each successful list load replaces this set, and cart Add
     * events toggle single ids in it.
     */
    private val selectedItems = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Bound to viewModelScope and listId. Its resultList feeds mapDataResult, search() starts a
     * query, and waitForNextPage loads further pages.
     */
    private val search = PaginatedShopListSuggestions(
        viewModelScope,
        listId,
        shopListRepository,
        productRepository,
        filterHelper,
    )

    /**
     * flatMapLatest re-maps the current list whenever selectedItems changes, and drops the old
     * mapping when a new list arrives. Eagerly with replay 1 means a late collector still gets the
     * latest list.
     */
    val listItems =
        listItems { it }
            .flatMapLatest { list ->
                selectedItems.map { selected ->
                    list.map { item ->
                        if (item is ProductListItem) {
                            // Example: with selected {5, 9}, item 9 gets selected = true and item
                            // 7 gets false. Headers and messages pass through unchanged.
                            item.copy(selected = selected.contains(item.id))
                        } else {
                            item
                        }
                    }
                }
            }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val dataFlow =
        dataFlow(
            shopListRepository.getListDetailsWithCartUpdates(listId)
                .filterNotNull()
                .map {
                    if (it is DataResult.Success) {
                        // Every Success overwrites the whole set with the list's product ids, so
                        // local toggles last only until the next repository emission. Null items
                        // give an empty set.
                        selectedItems.value = it.data.items?.map { it.product.productId }?.toSet()
                            ?: emptySet()
                    }
                    // The result is passed on unchanged. flatMapLatest then cancels the previous
                    // search mapping, so results are always paired with the newest list details.
                    it
                }
                .flatMapLatest(::mapDataResult),
        )

    init {
        // Only AmountChange events whose button type is Add get through. Every other amount change
        // is ignored here.
        appEvents
            .filterIsInstance<CartEvent.AmountChange>()
            .mapNotNull { event ->
                if (event.change.amountButtonType == AmountButtonType.Add) event else null
            }
            .onEach { event ->
                val itemId = event.change.id
                // Selection is toggled before the repository call, so the rows update without
                // waiting for the network or database.
                handleItemSelection(itemId)

                // Runs in its own coroutine on Dispatchers.Default, so the event collector does
                // not wait for the repository call to finish.
                viewModelScope.launch(Dispatchers.Default) {
                    shopListRepository.addOrRemoveProduct(listId, event.change.id)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun handleItemSelection(itemId: Int) {
        // A fresh mutable copy is built and then assigned. Changing the current set in place would
        // leave the StateFlow value equal to itself, so it would not emit.
        val selectedItems = selectedItems.value.toMutableSet()

        if (selectedItems.contains(itemId)) {
            selectedItems.remove(itemId)
        } else {
            selectedItems.add(itemId)
        }

        this.selectedItems.value = selectedItems
    }

    /**
     * Map result if shop list data
     */
    private fun mapDataResult(result: DataResult<ShopListDto>): Flow<UiModel<List<GenericListItem>>> =
        when (result) {
            // forward errors and loading
            is DataResult.Error -> flowOf(UiModel.Failed())
            // Loading is matched as a single value, not by type, unlike Error and Success.
            DataResult.Loading -> flowOf(UiModel.Loading())

            is DataResult.Success -> {
                // on shop list success map search result
                search.resultList
                    .mapNotNull { uiModel ->
                        val detail = result.data
                        Timber.d("search %s", uiModel)
                        // Idle and Loading both become Loading. Empty becomes a single message
                        // item, and Failed stays Failed. Any other state maps to null, which
                        // mapNotNull drops.
                        when (uiModel) {
                            is UiModel.Idle -> UiModel.Loading()
                            is UiModel.Loading -> UiModel.Loading()
                            is UiModel.Empty -> {
                                // Tracked on every Empty emission, using the query the search
                                // currently holds.
                                analytics.track(
                                    SearchEvent.createEvent(
                                        "shopping_list",
                                        SearchEvent.Screen.ShopList,
                                        search.query,
                                    ),
                                )

                                val message = resourceHelper.getString(
                                    R.string.shopping_search_empty,
                                    detail.title,
                                )
                                UiModel.Success(
                                    listOf(EmptyShopListSearch(message)),
                                    message,
                                )
                            }
                            is UiModel.Success -> {
                                // Tracking is limited to newQuery results, so loading later pages
                                // of the same query does not log another search event.
                                if (uiModel.data.newQuery) {
                                    analytics.track(
                                        SearchEvent.createEvent(
                                            "shopping_list",
                                            SearchEvent.Screen.ShopList,
                                            uiModel.data.query,
                                        ),
                                    )
                                }
                                val list =
                                    mapToList(uiModel.data.result, detail)
                                        .toMutableList()
                                // The load-more item is added last. Its loadMore is handed to the
                                // search so the next page is requested when that item is observed.
                                if (uiModel.data.hasMoreResult) {
                                    val loadMoreItem = BlockItemUi.ListLoadMoreUi()
                                    //load next page on observe
                                    search.waitForNextPage(loadMoreItem.loadMore)
                                    list.add(loadMoreItem)
                                }

                                // add header for suggestions
                                if (uiModel.data.query.isEmpty()) {
                                    // An empty query means the results are suggestions. The header
                                    // goes in at index 0 so it sits above the products and any
                                    // load-more item.
                                    list.add(
                                        0,
                                        ShopListHeader(
                                            resourceHelper.getString(
                                                R.string.shopping_product_suggestions_header,
                                            ),
                                        ),
                                    )
                                }
                                // The announcement string is built from the final list, including
                                // any header and load-more item.
                                UiModel.Success(
                                    list,
                                    list.getAccessibilityAnnouncementString(),
                                )
                            }
                            is UiModel.Failed -> UiModel.Failed()
                            else -> null
                        }
                    }
            }
        }

    private fun mapToList(
        products: List<ProductDto>?,
        detail: ShopListDto,
    ): List<GenericListItem> =
        if (!products.isNullOrEmpty()) {
            // Quantity comes from the list details, so each search row shows how many of that
            // product the list already holds.
            products.map {
                with(ProductsListUiMapper) {
                    it.toProductUiItem(
                        amountType = ProductAmountType.ShopListSearch,
                        location = "Search",
                        listName = "ShopList",
                        quantity = detail.getProductQuantity(it.productId),
                    )
                }
            }
        } else {
            // no result message
            val emptyResultMessage = resourceHelper.getString(
                R.string.shopping_search_empty,
                detail.title,
            )
            // Null or empty products give one message item with the same text as the Empty branch
            // in mapDataResult.
            listOf(EmptyShopListSearch(emptyResultMessage))
        }

    /**
     * Start a new search for the query
     */
    fun search(query: String) {
        // Results from this call come back through search.resultList and are mapped in
        // mapDataResult under the latest list details.
        search.search(query, null, null, true)
    }

    /**
     * Assortment events are not handled by this screen.
     */
    override fun onEvent(event: AssortmentEvent) {
    }
}
