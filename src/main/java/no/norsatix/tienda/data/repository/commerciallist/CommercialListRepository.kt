/*
 * Connects a commercial list's detail to the cart and to the list API. The two bulk cart methods
 * go through the list's products and keep only ProductListItem entries. Each kept product becomes
 * a cart DTO that is handed to ChangeCartAmountService with an amount of 1 or -1. The fetch method
 * turns the API's NetworkResponse into a DataResult, logging any failure and wrapping it. Nothing
 * in this class changes the initialization state.
 */
package no.norsatix.tienda.data.repository.commerciallist

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.CommercialListApi
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.commerciallist.CommercialListDto
import no.norsatix.tienda.api.model.product.toDto
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.base.Initializable
import no.norsatix.tienda.data.repository.base.Initialization
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.shoplist.ShopListException
import no.norsatix.tienda.feature.commerciallist.model.CommercialListDetail

/**
 * The repository taking care of the requests for lists.
 */
class CommercialListRepository(
    private val listApi: CommercialListApi,
    private val changeCartAmountService: ChangeCartAmountService,
) : Initializable, CoroutineScope {

    init {
        // Makes sure the dispatcher holder is initialized before the context is read.
        Dispatchers
    }

    override val coroutineContext: CoroutineContext = Dispatchers.Default
    override val isInitialized: MutableStateFlow<Initialization> = MutableStateFlow(Initialization.Idle)

    /**
     * Returns the service's Boolean result, which the bulk methods ignore.
     */
    private fun addToCart(cartItem: CartItemToAddDto): Boolean =
        changeCartAmountService.increaseQuantity(cartItem)

    private fun removeFromCart(cartItem: CartItemToAddDto): Boolean =
        changeCartAmountService.decreaseQuantity(cartItem)

    fun addAllToCart(list: CommercialListDetail) {
        list.products
            .filterIsInstance<ProductListItem>()
            .forEach {
                // Only products not yet in the cart (quantity 0) get one unit added, so items
                // already in the cart keep their amount.
                if (it.quantity == 0) {
                    addToCart(it.cartTrackingProduct.toDto(it.id, it.title, it.productPrice.price, it.currency, 1))
                }
            }
    }

    fun removeAllToCart(list: CommercialListDetail) {
        list.products
            .filterIsInstance<ProductListItem>()
            .forEach {
                // Each product with a positive quantity gets exactly one decrease call with amount
                // -1, so a product at quantity 3 still gets a single call.
                if (it.quantity > 0) {
                    removeFromCart(it.cartTrackingProduct.toDto(it.id, it.title, it.productPrice.price, it.currency, -1))
                }
            }
    }

    suspend fun getCommercialListDetail(listId: Int): DataResult<CommercialListDto> {
        return when (val response = listApi.getCommercialListDetail(listId)) {
            is NetworkResponse.Success -> {
                DataResult.Success(response.data)
            }

            is NetworkResponse.Failure<*> -> {
                // Every failure is logged, and its error response is wrapped in ShopListException
                // so callers only see DataResult.Error.
                Timber.e(response.toException(), "Failed to getCommercialListDetail")
                DataResult.Error(
                    ShopListException(response.errorResponse)
                )
            }
        }
    }

    /**
     * isInitialized stays at Idle because this method does nothing.
     */
    override suspend fun initialize() { // no op
    }
}
