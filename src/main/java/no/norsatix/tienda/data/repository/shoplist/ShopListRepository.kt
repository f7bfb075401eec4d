/*
 * Keeps the user's shop lists in memory and keeps them in step with the server. PaginatedShopList
 * holds the paged results, and shopList is a StateFlow view of those results that most read paths
 * use. Each mutating call sends a request through ShopListApi and, on success, patches the
 * matching entry in pagination.resultList through updateList, so observers of shopList and
 * getListDetails see the change without a full reload. Construction launches a collector that
 * calls refresh on every login-state emission. initialize triggers the first page and moves
 * isInitialized from Loading to Ready once data has arrived.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

import kotlin.coroutines.CoroutineContext

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.ShopListApi
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.shoplist.AllShopListDto
import no.norsatix.tienda.api.model.shoplist.ProductBody
import no.norsatix.tienda.api.model.shoplist.ShopListBody
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto
import no.norsatix.tienda.data.mapper.createCartItemToAdd
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.base.Initializable
import no.norsatix.tienda.data.repository.base.Initialization
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.user.LoginState
import no.norsatix.tienda.data.repository.user.mapStateToBool
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

import timber.log.Timber

/**
 * Acts as its own coroutine scope, so the eager shareIn and stateIn flows below live as long as
 * the repository does.
 */
class ShopListRepository(
    private val listApi: ShopListApi,
    appObserver: ApplicationLifeCycleObserver,
    private val changeCartAmountService: ChangeCartAmountService,
    private val userState: Flow<LoginState>,
    private val analyticsHelper: AnalyticsHelper,
    listMode: ListMode,
) : Initializable, CoroutineScope {
    /**
     * No Job is added here, so the shared flows started in this scope run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Receives this repository as its scope and the login state reduced to booleans by
     * mapStateToBool.
     */
    internal val pagination = PaginatedShopList(this, listApi, userState.mapStateToBool(), listMode)

    // Latest successful cart state's quantities, shared with late subscribers.
    internal val cartItems =
        CartQuantityFlow(FilterCartSuccessFlow(changeCartAmountService.cartState))
            .shareIn(this, SharingStarted.Eagerly, 1)

    /**
     * Returns whatever increaseQuantity reports; addAllToCart ignores that result.
     */
    private fun addToCart(cartItem: CartItemToAddDto): Boolean {
        return changeCartAmountService.increaseQuantity(cartItem.copy(quantity = cartItem.quantity))
    }

    suspend fun modifyList(
        id: Int,
        title: String,
        description: String?,
        isDinnerList: Boolean,
    ): ShopListDto? {
        // The same body is used for create and update; isDinner is only set on this update path.
        val updateList = ShopListBody(
            title = title,
            isDinner = isDinnerList,
            description = description
        )
        return when (val response = listApi.updateList(id, updateList)) {
            is NetworkResponse.Success -> {
                // Dinner lists are dropped from the local results (the lambda returns null), so
                // the server response is returned for them.
                updateList(id) { currentList -> if (isDinnerList) null else response.data }.takeUnless { isDinnerList } ?: response.data
            }

            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to modify list")
                null
            }
        }
    }

    /**
     * Matches on id only and returns null when no loaded list has that id.
     */
    internal fun getList(lists: List<ShopListDto>, listId: Int): ShopListDto? {
        return lists.firstOrNull { it.id == listId }
    }

    /**
     * Used by getListDetails on every shopList emission, so a list whose items are already loaded
     * is served without a network call.
     */
    internal suspend fun findOrDownloadList(listId: Int): DataResult<ShopListDto> {
        var list = getList(shopList.value, listId)

        // A list with null or empty items counts as not downloaded. For example, a list loaded
        // only by pagination with items = [] makes getListDetail fetch it from the server.
        if (list?.items.isNullOrEmpty()) {
            list = null
        }

        return if (list == null) {
            getListDetail(listId)
        } else {
            DataResult.Success(list)
        }
    }

    /**
     * Only items whose product has no cartTrackingProduct get one built from the list's tracking
     * properties; other items are kept as they are, and null items stay null.
     */
    private fun fixTrackingIfMissing(listDto: ShopListDto): ShopListDto {
        return listDto.copy(
            items = listDto.items?.map { shopListItemDto ->
                if (shopListItemDto.product.cartTrackingProduct == null) {
                    shopListItemDto.copy(
                        product = shopListItemDto.product.copy(
                            cartTrackingProduct = CartTrackingProduct(
                                fromListId = listDto.trackingPropertiesDto?.listId,
                                trackingLocation = if (listDto.isDinnerList) {
                                    "Dinner List Detail"
                                } else {
                                    "Product List Detail"
                                },
                                trackingListName = listDto.trackingPropertiesDto?.listName,
                                fromSourceName = "ShopList",
                                trackingLocationDetail = listDto.title,
                            )
                        )
                    )
                } else {
                    shopListItemDto
                }
            }
        )
    }

    /**
     * Each shopList emission runs findOrDownloadList again. An exception is logged by catch and
     * then ends the flow without emitting an error result.
     */
    fun getListDetails(listId: Int): Flow<DataResult<ShopListDto>> = flow {
        emitAll(shopList.map { findOrDownloadList(listId) })
    }.catch { Timber.e(it) }

    /**
     * @return the list found at the updated position afterwards, or null if the list is not loaded.
     */
    fun updateList(listId: Int, update: (old: ShopListDto) -> ShopListDto?): ShopListDto? {
        // The index is resolved before the change is applied; when the list is not loaded, update
        // is never called.
        val listIdx = getListIdx(listId)
        listIdx?.let { nonNullIdx ->
            Timber.d("Update list: $listId")
            pagination.resultList.changeValue {
                copy(
                    data = data?.copy(
                        results = data.results?.toMutableList()?.apply {
                            // The update lambda receives the list currently at that index; a null
                            // result deletes the list from the results.
                            val value = update(get(nonNullIdx))
                            if (value != null) {
                                set(nonNullIdx, value)
                            } else {
                                removeAt(nonNullIdx)
                            }
                        }
                    )
                )
            }
            // Reads the results again at the same index after the change. After a removal, this is
            // the following list, or null if the removed list was the last one.
            return pagination.resultList.value.data?.results?.getOrNull(nonNullIdx)
        }
        return null
    }

    /**
     * Replace old product for new one, including its quantity.
     */
    suspend fun replaceProduct(listId: Int, productIdToReplace: Int, productIdReplacing: Int): Boolean {
        val listDetail = getList(shopList.value, listId)
        val listItemResult = listDetail?.items?.firstOrNull { it.product.productId == productIdToReplace }
        // Sends two changes in one request: the old product's full quantity as a negative value,
        // and the same amount for the new product. For example, if the old product has quantity 3,
        // the request is [-3 for old, +3 for new]. If the product is not in the loaded list, -1
        // and +1 are sent.
        val requestUpdate = listOf(
            ProductBody(
                productId = productIdToReplace,
                quantity = listItemResult?.let { -it.quantity } ?: -1,
                isReplaced = true,
            ),
            ProductBody(
                productId = productIdReplacing,
                quantity = listItemResult?.quantity ?: 1,
                isReplaced = false,
            )
        )
        return when (val response = listApi.modifyProduct(listId, requestUpdate)) {
            is NetworkResponse.Success -> {
                // The local copy becomes the server response, with productIds rebuilt from its
                // items. The result is true whether or not the list was loaded locally.
                updateList(listId) { old -> response.data.copy(productIds = response.data.items?.map { it.product.productId }) } ?: return true
                true
            }
            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to replace product")
                false
            }
        }
    }

    suspend fun changeProductStuck(
        listId: Int,
        productId: Int,
        stuck: Int,
    ): Boolean {
        // Returns false without a request when the list or product is not loaded locally.
        val listItemResult = getProduct(listId, productId) ?: return false
        // Converts the target count into a delta for modifyProduct. For example, quantity 5 with
        // stuck 2 sends -3; quantity 2 with stuck 5 sends +3; equal values send nothing and return
        // false.
        val resultQuantity = when {
            listItemResult.quantity > stuck -> -(listItemResult.quantity - stuck)
            listItemResult.quantity == stuck -> null
            else -> stuck - listItemResult.quantity
        } ?: return false
        val requestUpdate = listOf(
            ProductBody(
                productId = productId,
                quantity = resultQuantity,
                isReplaced = false,
            ),
        )
        return when (val response = listApi.modifyProduct(listId, requestUpdate)) {
            is NetworkResponse.Success -> {
                // The loaded list is replaced with the server response as received, without
                // rebuilding productIds.
                updateList(listId) { old -> response.data }
                true
            }
            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to update product stuck")
                false
            }
        }
    }

    /**
     * Returns true if action was a success.
     */
    suspend fun addOrRemoveProduct(
        listId: Int,
        productId: Int,
        toRemove: Boolean = false,
    ): Boolean {

        // Looks the product up only in the already loaded lists; lists that have not been
        // downloaded are treated as not containing it.
        val listItemResult = getList(shopList.value, listId)?.items?.firstOrNull { it.product.productId == productId }
        // When the product is already in the list, its whole quantity is sent as negative
        // (quantity 2 sends -2), whatever toRemove says. Otherwise, -1 is sent when toRemove is
        // set and +1 when it is not. isReplaced is true in every case except adding a product that
        // is not yet in the list.
        val requestUpdate = listOf(
            ProductBody(
                productId = productId,
                quantity = listItemResult?.let { -it.quantity } ?: if (toRemove) -1 else 1,
                isReplaced = listItemResult != null || toRemove,
            )
        )

        return when (val response = listApi.modifyProduct(listId, requestUpdate)) {
            is NetworkResponse.Success -> {
                updateList(listId) { old -> response.data.copy(productIds = response.data.items?.map { it.product.productId }) } ?: return true
                true
            }
            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to delete list")
                false
            }
        }
    }

    fun getListDetailsWithCartUpdates(listId: Int): Flow<DataResult<ShopListDto>> {
        // Re-emits the same detail result each time cartItems emits, so collectors re-render with
        // the new cart quantities. Because cartItems replays one value, a new subscriber gets the
        // result at once when a cart state already exists.
        return getListDetails(listId).flatMapLatest { result -> cartItems.map { result } }
    }

    /**
     * Indices come from the current pagination results, so they match positions in
     * resultList.
     */
    private fun getListIdx(listId: Int): Int? {
        // indexOfFirst gives -1 for a missing id, which is mapped to null here.
        return pagination.resultList.value.data?.results?.indexOfFirst { it.id == listId }
            ?.takeIf { it >= 0 }
    }

    /**
     * Returns false only when the list is not loaded. When the list is loaded, it returns true
     * even if nothing was added or addToCart refused an item.
     */
    fun addAllToCart(listId: Int): Boolean {
        val shopList = getList(this.shopList.value, listId) ?: return false
        val locationText = if (shopList.isDinnerList) "Dinner List Detail" else "Product List Detail"

        // Items with quantity 0 or below are skipped. Every other item is added with its list
        // quantity and tagged with this list's id.
        shopList.items?.mapNotNull { product ->
            if (product.quantity > 0) {
                product.product.createCartItemToAdd(location = locationText, listName = shopList.trackingPropertiesDto?.listName)
                    .copy(
                        quantity = product.quantity,
                        productListId = listId
                    )
            } else {
                null
            }
        }
            ?.let { cartItemsToAdd ->
                if (cartItemsToAdd.isNotEmpty()) {
                    // The bulk-add click event is tracked only when at least one item will be
                    // added.
                    analyticsHelper.track(
                        ClickEvent(
                            ClickEventData(
                                action = "bulk_add_to_cart",
                                resourceType = "purchase_button",
                                resourceValue = shopList.id.toString(),
                                elementType = if (shopList.isDinnerList) "dinner_list" else "product_list",
                                elementId = shopList.id.toString(),
                                locationContext = LocationContext(locationName = locationText)
                            )
                        )
                    )
                }
                cartItemsToAdd.forEach { addToCart(it) }
            }
        return true
    }

    /**
     * Builds the cart item with the list quantity rather than a cart quantity; changeProductStuck
     * relies on this value as the current count.
     */
    private fun getProduct(listId: Int, productId: Int): CartItemToAddDto? {
        val shopListItem = getList(shopList.value, listId)
            ?.items
            ?.firstOrNull { it.product.productId == productId }

        return shopListItem
            ?.let { shopListItem.product.createCartItemToAdd().copy(quantity = shopListItem.quantity) }
    }

    suspend fun createNewList(
        title: String,
        description: String?,
    ): ShopListDto? = when (val response = listApi.createList(ShopListBody(title, description = description))) {
        is NetworkResponse.Success -> {
            // The new list is placed first. If no results exist yet, a new list is started; if
            // data itself is null, nothing is inserted.
            pagination.resultList.changeValue {
                copy(data = data?.copy(results = (data.results?.toMutableList() ?: mutableListOf()).apply {
                    add(0, response.data)
                }))
            }
            response.data
        }
        is NetworkResponse.Failure<*> -> {
            Timber.e(response.toException(), "Failed to create list")
            null
        }
    }

    suspend fun deleteList(id: Int): Boolean {
        return when (val response = listApi.deleteList(id)) {
            is NetworkResponse.Success -> {
                // The local list is removed only when the server reports success; an HTTP success
                // with success = false leaves it in place and returns false.
                if (response.data.success) {
                    updateList(id) { null }
                }
                response.data.success
            }
            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to delete list")
                false
            }
        }
    }

    /**
     * Skips pagination states without results and starts as an empty list, so reads of
     * shopList.value before the first page see no lists.
     */
    val shopList: StateFlow<List<ShopListDto>> =
        pagination.resultList
            .mapNotNull { it.data?.results }
            .stateIn(scope = this, started = SharingStarted.Eagerly, initialValue = emptyList())


    /**
     * The paginated lists as loaded so far (null before the first page). Each new collection
     * refetches when lists are already known.
     */
    fun getAllList(): Flow<AllShopListDto?> =
        isInitialized
            .map { it is Initialization.Ready }
            .flatMapLatest {
                // Every change of isInitialized restarts this inner flow, including each Idle,
                // Loading and Ready step, because the Boolean from map is ignored.
                pagination.resultList
                    .map { it.data }
                    .onStart {
                        // Lists are already known: fetch them again
                        if (shopList.value.isNotEmpty()) {
                            pagination.retry()
                        }
                    }
            }

    /**
     * On success, the server list is merged with the loaded one. Loaded items win when they are
     * non-empty, loaded images are always kept, and missing tracking is then filled in.
     */
    suspend fun getListDetail(id: Int): DataResult<ShopListDto> {
        return when (val response = listApi.getList(id)) {
            is NetworkResponse.Success -> {
                val updatedList = updateList(id) {
                    fixTrackingIfMissing(
                        response.data.copy(
                            items = if (it.items.isNullOrEmpty()) response.data.items else it.items,
                            images = it.images
                        )
                    )
                }
                // When the list was not loaded, the fetched list is appended at the end of the
                // results, and tracking is filled in for the lists already there.
                if (updatedList == null) {
                    pagination.resultList.changeValue {
                        copy(
                            data = data?.copy(
                                results = data.results?.map { fixTrackingIfMissing(it) }?.toMutableList()?.apply {
                                    add(response.data)
                                }
                            )
                        )
                    }
                }
                // Returns the merged local entry when there is one, otherwise the raw server list.
                DataResult.Success(updatedList ?: response.data)
            }
            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to get list")
                // The failure's errorResponse is wrapped so callers get a DataResult instead of an
                // exception.
                DataResult.Error(
                    ShopListException(
                        response.errorResponse
                    )
                )
            }
        }
    }
    /**
     * Fetches five suggestions from offset 0 unless told otherwise. Results are passed through
     * without touching the cached lists.
     */
    suspend fun getListSuggestions(
        listId: Int,
        limit: Int = 5,
        offset: Int = 0,
    ): DataResult<ShopListSuggestionsDto> {
        return when (val response = listApi.getListSuggestions(listId, limit, offset)) {
            is NetworkResponse.Success -> DataResult.Success(response.data)
            is NetworkResponse.Failure<*> -> {
                Timber.e(response.toException(), "Failed to get list suggestions")
                DataResult.Error(
                    ShopListException(
                        response.errorResponse
                    )
                )
            }
        }
    }

    /**
     * Starts Idle; initialize moves it to Loading and then Ready.
     */
    override val isInitialized: MutableStateFlow<Initialization> = MutableStateFlow(Initialization.Idle)

    /**
     * Runs after isInitialized and shopList have been set up, which the collected flow needs. It
     * is launched in appObserver's scope rather than in the repository's own scope.
     */
    init {
        appObserver.launch {
            doAfterInitializedFlow().collect()
        }
    }

    override suspend fun initialize() {
        // If the first page never produces data, initialize stays suspended and the state remains
        // Loading.
        isInitialized.value = Initialization.Loading
        // Trigger the first page load and wait until it has produced data.
        pagination.resultList
            .onStart { pagination.retry() }
            .first { it.data != null }

        // Reached only after a pagination state with non-null data has been observed.
        isInitialized.value = Initialization.Ready
    }

    fun refresh() {
        pagination.retry()
    }

    fun waitForNextPage(wait: CompletableDeferred<Unit>) {
        pagination.waitForNextPage(wait)
    }

    /**
     * Each login-state emission triggers a refresh and then passes on the current initialization
     * state; that state is never null, so every emission goes through mapNotNull.
     */
    override fun doAfterInitializedFlow(): Flow<Initialization> =
        userState.mapNotNull { refresh(); isInitialized.value }

}
