/*
 * Turns cart actions from the UI and from app events into batches of ModifyCart on cartWorker, and
 * publishes one cartState that the screens observe. The init block starts long-lived collectors on
 * the lifecycle observer: a sync loop, a feed from the data source that only publishes while
 * cartQueue is empty, reactions to user changes, app events and grouping changes, and the network
 * queue. Pending local edits sit in cartQueue and are turned by getWorkingState into a
 * CartStateRequestOnGoing with the expected quantities. Removed items stay in deletedItems for
 * five seconds so that restoreItems can add them back.
 */
package no.norsatix.tienda.data.repository.cart

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.AddToCartEvent
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.cart.CartSourceDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.toDto
import no.norsatix.tienda.api.onCompletion
import no.norsatix.tienda.api.safeCancel
import no.norsatix.tienda.core.helper.AppEventsHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.toCartValidationUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.cart.model.CartCategory
import no.norsatix.tienda.feature.cart.model.CartValidationUi
import timber.log.Timber

class CartServiceImpl(
    internal val cartDataSource: CartDataSource,
    private val appLifeCycleObserver: ApplicationLifeCycleObserver,
    private val userState: Flow<Any?>,
    private val analyticsHelper: AnalyticsHelper,
    internal val appEvents: AppEventsHelper,
    private val resourceHelper: ResourceHelper,
) : CartService {

    /**
     * The running five-second timer for removed items; each clearRemovedItems call replaces it,
     * and restoreItems cancels it.
     */
    private var clearDeletedJob: Job? = null
    /**
     * The job that collects cartNetworkQueue; emptyCart cancels it, and startNetworkQueue replaces
     * it.
     */
    private var queueJob: Job? = null

    /**
     * With a buffer of 100, tryEmit in the public methods never suspends; while subscribers exist
     * it returns false only when 100 batches are already waiting, and the public methods pass that
     * result on.
     */
    internal val cartWorker = MutableSharedFlow<List<ModifyCart>>(extraBufferCapacity = 100)
    internal val cartNetworkQueue = MutableSharedFlow<CartNetworkWorker>(extraBufferCapacity = 100)

    /**
     * The single writable cart state behind cartState; the data feed, the grouping collector,
     * updateCartAsync, addList and addRecipe all write to it.
     */
    internal val cartEvent = MutableStateFlow<CartStateModel>(CartStateLoading())
    /**
     * Held as a set, so adding an item equal to one already listed does not list it twice.
     */
    private val _deletedItems = MutableStateFlow<Set<CartItemToAddDto>>(emptySet())

    /**
     * Local edits keyed by cart id; while it holds anything, data-source emissions are dropped and
     * updateCartAsync will not reload, so server data cannot overwrite the expected quantities.
     */
    internal val cartQueue = ConcurrentHashMap<ProductCartId, CartItemToAddDto>()

    override val deletedItems: StateFlow<Set<CartItemToAddDto>> = _deletedItems.asStateFlow()
    override val cartState: StateFlow<CartStateModel> = cartEvent.asStateFlow()

    init {
        appLifeCycleObserver.launch {
            with(CartSyncLoop(this@CartServiceImpl)) { sync() }
        }

        appLifeCycleObserver.launch {
            // Each emission is paired with whether the queue was empty at that moment; for
            // example, a cart arriving while one edit is queued is dropped, and
            // distinctUntilChanged skips a cart equal to the last one published.
            cartDataSource.getData_2()
                .map { data -> data to cartQueue.isEmpty() }
                .mapNotNull { (data, isIdle) -> data?.takeIf { isIdle } }
                .distinctUntilChanged()
                .collect { data -> cartEvent.value = getCartState(data) }
        }

        appLifeCycleObserver.launch {
            // Starting at null means the first user value only triggers updateCart; the cart is
            // emptied only on a switch away from a non-null user, so A to null empties it, but a
            // following null to B does not.
            var previousUser: Any? = null
            userState.distinctUntilChanged()
                .collect { user ->
                    if (previousUser != null && previousUser != user) {
                        emptyCart()
                    }
                    previousUser = user
                    updateCart()
                }
        }

        appLifeCycleObserver.launch {
            // Every non-empty change of the removed set restarts the five-second timer, so a new
            // removal extends the window for all items shown.
            _deletedItems.collect { items ->
                if (items.isNotEmpty()) {
                    clearRemovedItems()
                }
            }
        }

        // The buy buttons' amount changes (CartEvent.AmountChange on the app events) reach the cart
        appLifeCycleObserver.launch { AmountChangeFilterFlow(appEvents.events).collect(AmountChangeCollector(this@CartServiceImpl)) }
        // The app's refresh requests (AppEvent.NeedRefresh: a finished checkout, the app back in front ...) reload the cart
        appLifeCycleObserver.launch { NeedRefreshFilterFlow(appEvents.events).collect(NeedRefreshHandler(this@CartServiceImpl)) }

        appLifeCycleObserver.launch {
            appEvents.events.filterIsInstance<AppStartedEvent>().collect {
                updateCart()
            }
        }

        appLifeCycleObserver.launch {
            appEvents.events.filterIsInstance<ResetCartEvent>().collect {
                // The cart is emptied before the reload so the reload starts from a fresh queue.
                emptyCart()
                updateCart()
            }
        }

        appLifeCycleObserver.launch {
            cartDataSource.groupType.collect {
                // Regrouping rebuilds the state from the current cart; a non-null cart gives a
                // success state, and a null one falls through to the data source or the failed
                // path.
                cartEvent.value = getCartState(cartEvent.value.currentCart)
            }
        }

        startNetworkQueue()
    }

    /// NETWORK QUEUE ///

    data class CartNetworkWorker(val oldState: CartStateModel, val modifications: List<ModifyCart>)

    private fun startNetworkQueue() {
        val job = appLifeCycleObserver.launch {
            // Workers with no modifications are dropped, and buffer() lets the queue keep
            // accepting workers while NetworkQueueCollector handles one.
            cartNetworkQueue
                .filter { worker -> worker.modifications.isNotEmpty() }
                .buffer()
                .collect(NetworkQueueCollector(this@CartServiceImpl))
        }
        // Restart the queue when the collecting job fails; emptyCart starts a new one itself after cancelling
        job.onCompletion({ cause -> if (cause !is CancellationException) startNetworkQueue() })
        queueJob = job
    }

    /**
     * Returns whether a reload was started. It refuses while the state is loading or while local
     * edits are queued, so a server reload cannot overwrite them.
     */
    internal suspend fun updateCartAsync(): Boolean {
        val state = cartEvent.value
        if (state.isLoading || !cartQueue.isEmpty()) {
            return false
        }
        // A failed state that still carries modifications is retried through the network queue
        // instead of being reloaded.
        if (state is CartStateFailed && !state.modifications.isNullOrEmpty()) {
            cartNetworkQueue.tryEmit(CartNetworkWorker(state, state.modifications))
            return true
        }
        // No reload before the app has started; the result is then false.
        val updated = if (!appEvents.appStarted.value) {
            false
        } else {
            cartDataSource.updateCart()
        }
        // When nothing was reloaded, the state read at entry is written back.
        if (!updated) cartEvent.value = state
        return updated
    }

    /// REQUESTS ///

    internal fun Collection<CartItemToAddDto>.getRequestModel(): CartNetworkWorker {
        Timber.d("## Request starting ## %s", cartEvent.value.getShortLog())
        // A positive quantity becomes an increase; zero or a negative quantity becomes a decrease.
        val modifications = map { item ->
            if (item.quantity > 0) {
                ModifyCart.IncreaseQuantity(item)
            } else ModifyCart.DecreaseQuantity(item)
        }
        val workingState = getWorkingState(modifications)
        Timber.d("## Request processed ## %s", workingState.getShortLog())
        return CartNetworkWorker(workingState, modifications)
    }

    private fun CartStateModel.getShortLog() =
        "state: ${javaClass.simpleName} ## qty:${currentCartQuantity?.entries?.sumOf { it.value }}"

    /**
     * Builds the expected state before the server answers. For example, with {A:2}, an increase of
     * A by 1 at price 10 gives {A:3}, a change of 1 and a price of +10; a decrease of A by -2
     * instead gives a price of -abs(10*-2) = -20 and A:0, which removes A.
     */
    private fun getWorkingState(modifications: List<ModifyCart>): CartStateModel {
        val old = cartEvent.value
        if (modifications.isEmpty()) {
            return getCartState(old.currentCart)
        }

        // The current quantities are copied into a new HashMap, so the published state's map is
        // never mutated.
        val workingQuantity = HashMap(old.currentCartQuantity ?: cartDataSource.getData().getCartQuantity())
        var change = 0
        var price = 0.0

        for (modification in modifications) {
            // ChangeProduct and any other kind map to null and are skipped, so they count toward
            // neither the quantity nor the price.
            val itemChange = when (modification) {
                is ModifyCart.DecreaseQuantity -> Pair(
                    modification.product.quantity,
                    -abs(modification.product.productPrice * modification.product.quantity)
                )

                is ModifyCart.IncreaseQuantity -> Pair(
                    modification.product.quantity,
                    modification.product.productPrice * modification.product.quantity
                )

                is ModifyCart.RemoveAll -> Pair(
                    -modification.product.quantity,
                    -abs(modification.product.productPrice * modification.product.quantity)
                )

                else -> null
            } ?: continue

            val (quantityChange, priceChange) = itemChange
            change += quantityChange
            price += priceChange

            val productId = modification.product.toCartId()
            // A product not yet in the map starts at its change, which can be negative for a
            // decrease.
            workingQuantity[productId]?.let { current ->
                val newQuantity = current + quantityChange
                if (newQuantity == 0) workingQuantity.remove(productId) else {
                    workingQuantity[productId] = newQuantity
                }
            } ?: run { workingQuantity[productId] = quantityChange }
        }

        // Falls back to the data source's cart and then to an empty CartDto, so the working state
        // always has a cart.
        val cartData = (old.currentCart ?: cartDataSource.getData() ?: CartDto())

        return CartStateRequestOnGoing(cartData, workingQuantity, change, price)
    }

    /**
     * Has three outcomes. A given cart with no modifications gives a success state from that cart.
     * With no cart, no modifications and no stored error, it gives a success state from the data
     * source's cart, or an empty cart in SEK or NOK depending on the build. Otherwise it gives a
     * failed state: an existing failed state is copied with the new error and modifications, and
     * any other state is kept as the previous state.
     */
    internal fun getCartState(data: CartDto? = null, modifications: List<ModifyCart>? = null): CartStateModel {
        return if (data != null && modifications == null) {
            CartStateSuccess(data, data.getCartQuantity())
        } else {
            // Only the first error in the replay cache is read.
            val error = cartDataSource.errors.replayCache.firstOrNull()
            if (error == null && modifications == null) {
                CartStateSuccess(
                    cartDataSource.getData() ?: CartDto(currencyCode = if (BuildHelper.isMathem()) "SEK" else "NOK"),
                    cartDataSource.getData().getCartQuantity()
                )
            } else {
                val value = cartEvent.value
                if (value is CartStateFailed) {
                    value.copy(error, modifications = modifications)
                } else CartStateFailed(error, value, modifications)
            }
        }
    }

    /// MODIFICATIONS ///

    internal fun List<ModifyCart>.findAndAlertDeletedItems() {
        // An item counts as removed when the change brings its quantity to exactly zero, for
        // example cart 2 plus change -2; product swaps tracked as "Change Product" are excluded,
        // and products not in the cart are skipped.
        forEach { modification ->
            val cartItem = cartDataSource.allItems.value[modification.product.toCartId()] ?: return@forEach
            val removed = if (modification.product.quantity + cartItem.quantity == 0 &&
                modification.product.trackingLocation != "Change Product"
            ) {
                cartItem to modification
            } else null

            removed?.let { (item, change) ->
                if (change.product.productName.isEmpty()) {
                    // Fall back to the cart item's name so the removed item can be shown
                    val productName = change.product.productName.ifEmpty { null } ?: item.product?.name ?: ""
                    change.product.copy(productName = productName).remove()
                } else {
                    change.product.remove()
                }
            }
        }
    }

    /**
     * A new set is assigned so the StateFlow emits; adding an item equal to one already there
     * gives an equal set, and nothing is emitted.
     */
    private fun CartItemToAddDto.remove() {
        val items = _deletedItems.value.toMutableSet()
        items.add(this)
        _deletedItems.value = items
    }

    /**
     * Cancels the previous timer and waits five seconds. On normal completion the list is cleared.
     * If the cancellation's cause is CancelDeleteException, the items are re-added first. Any
     * other cancellation, such as a newer call restarting the timer, leaves the list as it is.
     */
    internal fun clearRemovedItems() {
        clearDeletedJob.safeCancel()
        val job = appLifeCycleObserver.launch { delay(5_000) }
        job.invokeOnCompletion { cause ->
            // Restoring cancels the job with CancelDeleteException, which re-adds the removed items
            if (cause?.cause is CancelDeleteException) {
                cartWorker.tryEmit(_deletedItems.value.map { item ->
                    ModifyCart.IncreaseQuantity(item.copy(quantity = abs(item.quantity)), true)
                })
                _deletedItems.value = emptySet()
            } else if (cause == null) {
                _deletedItems.value = emptySet()
            }
        }
        clearDeletedJob = job
    }

    /**
     * Tracks one add-to-cart event per item with a positive quantity; removals are not tracked.
     */
    internal fun toAnalytics(cartItemAddWrapper: CartItemAddWrapper, type: String) {
        cartItemAddWrapper.cartItemToAdds
            .filter { it.quantity > 0 }
            .map { AddToCartEvent(it.productId, it.quantity, it.productPrice, it.currency, type) }
            .forEach { event -> analyticsHelper.track(event) }
    }

    /// INTERFACE ///

    override val currentGroup: CartGroupType
        get() = cartDataSource.groupType.value

    override fun updateCart() {
        // Waits until the app is fully loaded; any refusal by updateCartAsync is ignored here.
        appLifeCycleObserver.launchAfterAppFullyLoaded { updateCartAsync() }
    }

    override fun increaseQuantity(vararg cartItemToAddDto: CartItemToAddDto): Boolean {
        Timber.d("## Cart Quantity increase ##\n${cartItemToAddDto.map { it.toString() }}")
        // Returns false when the batch could not be buffered.
        return cartWorker.tryEmit(cartItemToAddDto.map { item -> ModifyCart.IncreaseQuantity(item) })
    }

    override fun addOneOfEach(cartItemToAdds: List<CartItemToAddDto>, type: ChangeCartAmountService.ItemType) {
        // Each item is sent as its own batch.
        cartItemToAdds.forEach { item ->
            increaseQuantity(item)
        }
    }

    override fun decreaseQuantity(vararg cartItemToAddDto: CartItemToAddDto): Boolean {
        Timber.d("## Cart Quantity decrease ##\n${cartItemToAddDto.map { it.toString() }}")
        return cartWorker.tryEmit(cartItemToAddDto.map { item -> ModifyCart.DecreaseQuantity(item) })
    }

    override fun changeProduct(
        oldItemId: Int,
        recipeId: Int?,
        listId: Int?,
        product: ProductDto,
    ): Boolean {
        return cartWorker.tryEmit(listOf(ModifyCart.ChangeProduct(oldItemId, recipeId, listId, product)))
    }

    override fun deleteOneOfEach(cartItemsToDelete: List<CartItemToAddDto>) {
        // Each item is sent as its own one-item decrease batch.
        cartItemsToDelete.forEach { item -> decreaseQuantity(item) }
    }

    override fun deleteAllOfEach(products: List<ProductListItem>): Boolean {
        // Each entry carries only the product and source ids; the quantity comes from the
        // CartItemToAddDto defaults.
        return cartWorker.tryEmit(products.map { item ->
            ModifyCart.RemoveAll(
                CartItemToAddDto(
                    productID = item.id,
                    fromRecipeId = item.cartTrackingProduct.fromListRecipeId,
                    fromListId = item.cartTrackingProduct.fromListId,
                ),
                true
            )
        })
    }

    override fun deleteAllOfItem(
        productId: Int,
        listId: Int?,
        recipeId: Int?,
    ): Boolean {
        return cartWorker.tryEmit(listOf(ModifyCart.RemoveAll(
            CartItemToAddDto(
                productID = productId,
                fromRecipeId = recipeId,
                fromListId = listId,
            ),
            true
        )))
    }

    override suspend fun requestCoupon(couponCode: String): DataResult<Boolean>
        = cartDataSource.requestCoupon(couponCode)

    override fun closeRewardBanner(dismissUrl: String) {
        cartDataSource.modifyData(DismissBanner(dismissUrl))
    }

    override fun emptyCart(): Boolean {
        // Clearing the queue lets data emissions through again. The queue job is cancelled so the
        // onCompletion restart does not fire and a new collector starts in its place, dropping
        // workers still buffered in the old one; only then is the stored cart emptied.
        cartQueue.clear()
        queueJob.safeCancel()
        startNetworkQueue()
        return cartDataSource.modifyData(EmptyCart)
    }

    override fun restoreItems() {
        // Cancelling the timer with this exception makes its completion handler re-add the removed
        // items.
        clearDeletedJob.safeCancel(CancelDeleteException)
    }

    /**
     * True when any cart item lists a source whose id equals the recipe id as a string.
     */
    override fun isRecipeAlreadyInCart(recipeId: Int): Flow<Boolean> =
        cartDataSource.allItems.mapNotNull { items ->
            items.values.any { item ->
                item.source?.any { source -> source?.id == recipeId.toString() } == true
            }
        }

    override fun changeGrouping(groupType: CartGroupType) {
        cartDataSource.groupType.value = groupType
    }

    /**
     * Any failure is logged and gives an empty CartValidationUi.
     */
    override suspend fun validateCart(): CartValidationUi = try {
        cartDataSource.getCartValidation().toCartValidationUi()
    } catch (e: Exception) {
        Timber.e(e, "Failed to validate cart")
        CartValidationUi()
    }

    override fun availableGroups(): Flow<List<CartCategory>> = combine(
        cartDataSource.groupType,
        flowOf(CartGroupType.entries.filter { it.param != null }),
    ) { current, available ->
        available.map {
            val selected = current == it
            when (it) {
                CartGroupType.Collection -> CartCategory(
                    resourceHelper.getString(R.string.cart_sort_collections), selected, it
                )

                CartGroupType.Category -> CartCategory(
                    resourceHelper.getString(R.string.cart_sort_categories), selected, it
                )

                else -> CartCategory(
                    resourceHelper.getString(R.string.cart_sort_single_list), selected, it
                )
            }
        }
    }

    override fun deleteDinnerFromCart(
        sourceId: Int,
        sourceName: String,
        cartTrackingProduct: CartTrackingProduct
    ) {
        // A source matches only when both its name and its id as a string are equal.
        fun isFromThisSource(source: CartSourceDto?): Boolean =
            source?.source == sourceName && source?.id == sourceId.toString()

        // For each item from this source, the amount that source added is removed, or the whole
        // item quantity if the source has no quantity; for example, an item of 5 with a source
        // quantity of 2 is reduced by 2.
        val requests = (cartState.value.currentCart
            ?.getCartItems()
            ?.filter { item ->
                item.source?.any { source -> isFromThisSource(source) } == true
            }
            ?.map { item ->
                val quantityToRemove = item.source?.firstOrNull { source ->
                    isFromThisSource(source)
                }?.quantity ?: item.quantity
                cartTrackingProduct
                    .toDto(item.product?.productId, quantity = -quantityToRemove)
            })
        // Nothing is emitted when there is no cart or no item matches.
        if (!requests.isNullOrEmpty()) {
            cartWorker.tryEmit(
                requests.map { request -> ModifyCart.DecreaseQuantity(request, true) }
            )
        }
    }

    override fun addList(
        cartTrackingProduct: CartTrackingProduct,
        listId: Int,
    ) {
        // The loading state is shown before the data source is asked to add the list.
        cartEvent.changeValue { requestLoadingState }
        cartDataSource.modifyData(AddList(cartTrackingProduct, listId))
    }

    override fun addRecipe(
        cartTrackingProduct: CartTrackingProduct,
        recipeId: Int,
    ) {
        cartEvent.changeValue { requestLoadingState }
        cartDataSource.modifyData(AddRecipe(cartTrackingProduct, recipeId))
    }

    /**
     * Used as the marker cause that tells the removal timer to restore the items.
     */
    object CancelDeleteException : Exception()
}
