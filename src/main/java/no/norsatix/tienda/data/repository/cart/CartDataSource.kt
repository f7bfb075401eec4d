/*
 * Keeps the shopping cart in step between a local JSON cache under the key "cart" and the cart
 * API, on top of BasicDataSource. Initialization starts once the app is fully loaded. Custom
 * changes go through onCustomDataChange, which calls the API and returns the new cart, and
 * onDataChanged fills in tracking info and saves each resulting cart. groupType picks the request
 * parameter and is refreshed from cloud responses. allItems mirrors the local cart's item map.
 * Failures are logged and pushed into errors rather than thrown.
 */
package no.norsatix.tienda.data.repository.cart

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.endpoint.CartApi
import no.norsatix.tienda.api.model.cart.CartCouponRequestDto
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartGroupDto
import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartItemDto
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.cart.CartValidationResult
import no.norsatix.tienda.api.model.cart.mapGroupType
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.product.toDto
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.data.mapper.mapCartResult
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.base.loadStringFromCache
import no.norsatix.tienda.data.repository.base.saveToCache
import no.norsatix.tienda.data.repository.base.datasource.BasicDataSource
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import timber.log.Timber

class CartDataSource(
    private val context: Application,
    private val cartApi: CartApi,
    appLifeCycleObserver: ApplicationLifeCycleObserver,
) : BasicDataSource<CartDto?>(
    true,
    appLifeCycleObserver,
) {

    // Kept as a replay buffer so callers can read and clear the errors gathered so far.
    override val errors = MutableSharedFlow<Throwable>(replay = 30)

    /**
     * Its param is sent with getCart, emptyCart and addCartItem, and cloudFlow overwrites it from
     * each loaded cart; it starts as Empty.
     */
    val groupType = MutableStateFlow(CartGroupType.Empty)

    /**
     * mapNotNull skips null carts and null maps, so the last known map is kept until a new one
     * arrives.
     */
    val allItems = MutableStateFlow<Map<ProductCartId, CartItemDto>>(emptyMap())

    /**
     * A cold flow, so each collection makes a fresh request that reads groupType at that moment. A
     * failed response becomes null through handle. Any exception thrown is caught and reported as
     * CartCloudInitializationFailed, and null is emitted.
     */
    private val cloudFlow: Flow<CartDto?> = flow {
        val param = groupType.value.param
        val cartDto = cartApi.getCart(param)
            .mapCartResult { it.handle("Failed to load cart from cloud") }
            ?.fillCartTrackingInfo()
        // Only runs when the response carries a group type.
        cartDto?.groupType?.let { type -> groupType.changeValue { mapGroupType(type) } }
        emit(cartDto)
    }.catch { e ->
        Timber.e(e, "Failed to load cart from cloud")
        errors.tryEmit(CartCloudInitializationFailed(e))
        emit(null)
    }

    init {
        appLifeCycleObserver.launchAfterAppFullyLoaded {
            startInitialization()
            // startInitialization is called before allItems starts following localData.
            localData
                .mapNotNull { it?.cartItemsMap }
                .collect { allItems.value = it }
        }
    }

    override fun getCloudInitFlow(localData: CartDto?): Flow<CartDto?> = cloudFlow

    override fun getLocalInitFlow(): Flow<CartDto?> = flow {
        val result = context.loadStringFromCache("cart")
        emit(
            when (result) {
                is DataResult.Success -> Serialization.instance().decodeFromString(CartDto.serializer(), result.data)
                else -> null
            }
        )
    }.catch { e ->
        Timber.e(e, "Failed to load cart from cache")
        // Cache read or decode errors yield null, so a missing or corrupt cache counts as an empty
        // cart.
        errors.tryEmit(CartInitializationFailed(e))
        emit(null)
    }

    /**
     * Every branch yields the new cart or null. completion is completed with true only for a
     * non-null result, so unknown change types report false.
     */
    override suspend fun onCustomDataChange(
        oldData: CartDto?,
        change: DataSourceChange.Custom<CartDto?>
    ): CartDto? {
        Timber.d("## Cart datasource update ##\n$change")
        val result = when (change) {
            is BatchedCartChanges -> executeChanges(changes = change.changes.flatMap { it.cartItemsFromChange })
            is ModifyCart -> executeChanges(change.cartItemsFromChange)
            is DismissBanner -> {
                sendDismissAPI(change)
                // The cart is reloaded from the cloud whether or not the dismiss call succeeded.
                cloudFlow.first()
            }
            is EmptyCart -> {
                // Errors gathered before are cleared before emptying.
                resetErrors()
                val param = groupType.value.param
                cartApi.emptyCart(param).mapCartResult {
                    it.handle("emptyCart failed")
                }
            }
            is AddList -> executeChanges(
                listOf(change.cartTrackingProduct.toDto(id = null, quantity = 1, productListId = change.listId))
            )
            is AddRecipe -> executeChanges(
                listOf(change.cartTrackingProduct.toDto(id = null, quantity = 1, recipeId = change.recipeId))
            )
            else -> null
        }
        change.completion.complete(result != null)
        return result
    }

    /**
     * Makes no request and returns false before initialization. Otherwise it reloads and sets the
     * cart, and returns false when the cloud load yields null.
     */
    suspend fun updateCart(): Boolean =
        if (isInitialized.value) {
            cloudFlow.first()?.also {
                modifyData(DataSourceChange.Set(it))
            } != null
        } else false

    /**
     * On failure it logs the error and reports the cart as not valid.
     */
    suspend fun getCartValidation(): CartValidationResult = cartApi.validateCart().mapCartResult {
        it.handle("getCartValidation failed")
        CartValidationResult(false)
    }

    private suspend fun sendDismissAPI(change: DismissBanner): Boolean =
        cartApi.dismissCartRewardBanner(change.url).mapResultTo({ it.errorResponse is NetworkErrorResponse.NoBodyError }) { true }

    suspend fun requestCoupon(couponCode: String): DataResult<Boolean> = cartApi.requestCoupon(CartCouponRequestDto(couponCode))
        .mapResultTo(
            {
                val error = CouponRequestFailed(it.errorResponse)
                // The message is taken only from an ApiError body; other failure kinds give a null
                // message.
                val errorStringId = ((it.errorResponse as? NetworkErrorResponse.ApiError<*>)?.body as ErrorResponseWrapperDto?)
                    ?.message
                DataResult.Error(error, errorStringId)
            }
        ) {
            // On success the whole cart is refreshed before the coupon's validity is returned,
            // with a null valid read as false.
            updateCart()
            DataResult.Success(it.valid ?: false)
        }

    fun resetErrors() {
        // The cache is reset only when it holds something.
        if (errors.replayCache.isNotEmpty()) {
            errors.resetReplayCache()
        }
    }

    /**
     * The cart with tracking info filled in is both cached and returned. A failed save is only
     * logged and does not block the change.
     */
    override suspend fun onDataChanged(newData: CartDto?): CartDto? {
        val cart = newData.fillCartTrackingInfo()
        val result = context.saveToCache("cart", cart)
        if (result is DataResult.Error) {
            Timber.e(result.exception, "Failed to save cart to cache")
        }
        return cart
    }

    private suspend fun executeChanges(changes: List<CartItemToAddDto>): CartDto? {
        // An empty change list makes no request and returns the current data.
        if (changes.isEmpty()) return getData()
        Timber.d("## Cart execute changes ##\n$changes")
        return when (val response = cartApi.addCartItem(CartItemAddWrapper(changes), groupType.value.param)) {
            is NetworkResponse.Failure<*> -> response.handle("## Cart changes failed to sync with cloud ##")
            is NetworkResponse.Success -> response.data.fillCartTrackingInfo()
        }
    }

    // Logs the failure and reports it as a cart request error; always yields null.
    private fun NetworkResponse.Failure<*>.handle(message: String): Nothing? {
        // When toException gives null, nothing is logged or emitted, but the result is still null.
        toException()?.let { e ->
            Timber.e(e, message)
            errors.tryEmit(CartRequestFailed(e))
        }
        return null
    }

    /**
     * A null cart stays null. Top-level items and each group's items are filled the same way.
     */
    private fun CartDto?.fillCartTrackingInfo(): CartDto? =
        this?.copy(
            cartItems = cartItems?.fillGroupTrackingInfo(),
            groups = groups?.map { group -> group.fillGroupTrackingInfo() }
        )

    private fun CartGroupDto.fillGroupTrackingInfo(): CartGroupDto =
        copy(cartItems = cartItems?.fillGroupTrackingInfo())

    // Items without tracking info get it derived from their single cart source, if any.
    private fun List<CartItemDto>.fillGroupTrackingInfo(): List<CartItemDto> =
        map {
            // Items whose product is null keep a null product.
            if (it.product?.cartTrackingProduct == null) {
                it.copy(product = it.product?.copy(cartTrackingProduct = it.fillCartTrackingInfo()))
            } else {
                it
            }
        }

    private fun CartItemDto.fillCartTrackingInfo(): CartTrackingProduct {
        // Zero sources or more than one leave all source fields null. For example, a single source
        // "recipe" with id "42" gives fromListRecipeId 42, fromListId null and type "Recipe". A
        // non-numeric id gives null ids but keeps the type and title.
        val cartSource = source?.singleOrNull()
        return CartTrackingProduct(
            trackingLocation = "Cart",
            fromListRecipeId = cartSource?.id?.toIntOrNull().takeIf { cartSource?.source == "recipe" },
            fromListId = cartSource?.id?.toIntOrNull().takeIf { cartSource?.source == "product_list" },
            trackingLocationType = when (cartSource?.source) {
                "recipe" -> "Recipe"
                "product_list" -> "Product List"
                else -> null
            },
            trackingListName = cartSource?.title,
            trackingLocationDetail = "Cart",
        )
    }

    /**
     * Being a subclass, cloud failures can be handled together with cache failures through
     * CartInitializationFailed.
     */
    class CartCloudInitializationFailed(private val e: Throwable) : CartInitializationFailed(e)

    open class CartInitializationFailed(private val e: Throwable) : Throwable(e)

    class CartRequestFailed(private val e: Throwable) : Throwable(e)

    /**
     * The response is kept as a field but is not passed on as a cause.
     */
    class CouponRequestFailed(private val response: NetworkErrorResponse<*>) : Throwable()
}
