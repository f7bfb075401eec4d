/*
 * Builds the screen model for one past order and lets the user put that order into the cart. The
 * order is fetched into a state flow on registration and on retry. It is then combined with the
 * cart service's state, per-title accordion flags and an "added" flag to form the output.
 * addOrderToCart raises two flags before calling the cart service, and the combine block lowers
 * them as the cart settles. The plain flag is lowered once cart loading ends. The observable flag
 * is lowered when the cart fails or ends up empty.
 */
package no.norsatix.tienda.data.usecase.lastorder

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.orders.UseLastOrderRecord
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.CartStateFailed
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel

class LastOrderUseCase(
    private val orderNumber: String,
    private val ordersRepository: OrdersRepository,
    private val cartService: CartService,
    private val resourceHelper: ResourceHelper,
    private val deepLinker: DeepLinker,
) : BaseUseCase<LastOrderUiModel> {
    /**
     * The same tracking context goes on the cart entry added here and is passed to mapLastOrder
     * for the rendered items.
     */
    private val trackingLocationContext: LocationContext =
        LocationContext("Use Last Order", "order-number-$orderNumber", "order")

    private val lastOrderState: MutableStateFlow<DataResult<UseLastOrderRecord>> =
        MutableStateFlow(DataResult.Loading)
    private val accordionStates = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * Plain var, not a flow: setting it emits nothing by itself, and the combine block reads and
     * resets it only when one of its four sources emits.
     */
    private var addingOrderToCart = false
    private val addedOrderToCart = MutableStateFlow(false)

    private suspend fun getLastOrder() {
        lastOrderState.value = ordersRepository.getLastOrder(orderNumber)
    }

    /**
     * The parameter shadows the constructor's orderNumber, and the single cart entry uses the
     * parameter, with quantity 1.
     */
    fun addOrderToCart(orderNumber: String) {
        addingOrderToCart = true
        addedOrderToCart.value = true
        cartService.addOneOfEach(
            listOf(
                CartItemToAddDto(
                    orderNumber = orderNumber,
                    quantity = 1,
                    trackingLocation = trackingLocationContext.locationName,
                    trackingLocationDetail = trackingLocationContext.locationDetailName,
                    trackingLocationType = trackingLocationContext.locationType,
                )
            ),
            ChangeCartAmountService.ItemType.Orders,
        )
    }

    /**
     * A new combined flow is built on every read of this property, so each collector runs its own
     * pipeline.
     */
    override val outputFlow: Flow<DataResult<LastOrderUiModel>>
        get() = combine(
            lastOrderState,
            cartService.cartState,
            accordionStates,
            addedOrderToCart.onEach {
                if (it) {
                    delay(100) // Short pause whenever the order has just been added
                }
            }
        ) { orderResult, cartState, accordionStates, addedOrderToCart ->
            val forceClearAddedOrderToCart = cartState is CartStateFailed ||
                (!cartState.isLoading && (cartState.currentCartQuantity ?: emptyMap()).isEmpty())

            // Once any emission shows the cart not loading, the flag drops, so isCartLoading for
            // items is true only while an add started here is still loading.
            if (addingOrderToCart && !cartState.isLoading) {
                addingOrderToCart = false
            }

            // Writing false makes the combine emit again with the cleared flag; this emission
            // already hides it through the !forceClearAddedOrderToCart check below.
            if (forceClearAddedOrderToCart && addedOrderToCart) {
                this.addedOrderToCart.value = false
            }

            orderResult.mapSuccess { order ->
                LastOrderUiModel(
                    title = order.dateTitle ?: order.title,
                    items = order.mapLastOrder(
                        orderNumber = orderNumber,
                        isCartLoading = cartState.isLoading && addingOrderToCart,
                        addedOrderToCart = addedOrderToCart && !forceClearAddedOrderToCart,
                        cartData = cartState.mapToCartData(),
                        accordionStates = accordionStates,
                        resourceHelper = resourceHelper,
                        deepLinkService = deepLinker,
                        locationContext = trackingLocationContext,
                    ).toImmutableList()
                )
            }
        }

    override suspend fun registerUseCase() {
        getLastOrder()
    }

    override suspend fun retry() {
        // Resetting to Loading first lets the screen show loading while the order is fetched
        // again.
        lastOrderState.value = DataResult.Loading
        getLastOrder()
    }

    /**
     * Stores the inverse of the item's current expansion under its title, so items sharing a title
     * share one flag; for example, a collapsed "Drinks" item stores "Drinks" to true.
     */
    fun setAccordionState(item: KAccordionItem) {
        accordionStates.value = accordionStates.value.let { currentMap ->
            if (currentMap.isEmpty()) {
                mapOf(item.title to !item.isExpanded)
            } else {
                currentMap.toMutableMap().apply {
                    this[item.title] = !item.isExpanded
                }
            }
        }
    }

    data object MissingLatestOrderException : Exception("No latest order number")
}
