/*
 * Fetches checkout recommendations once, then republishes them mapped against the cart each time
 * the cart state emits. Results go out through a state flow that starts at Loading. Nothing beyond
 * Loading appears until registerUseCase runs, and that call suspends for as long as cart
 * collection continues.
 */
package no.norsatix.tienda.data.usecase.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.checkout.CheckoutRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsUiModel

class CheckoutRecommendationsUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val deeplinkService: DeepLinker,
    private val resourceHelper: ResourceHelper,
    private val cartService: CartService
) : BaseUseCase<CheckoutRecommendationsUiModel> {
    /**
     * Holds the latest result and stays at Loading until the first cart emission has been mapped.
     */
    private val recommendationsState =
        MutableStateFlow<DataResult<CheckoutRecommendationsUiModel>>(DataResult.Loading)

    override suspend fun registerUseCase() {
        getRecommendations()
    }

    private suspend fun getRecommendations() {
        // Requested only once, so later cart changes reuse this result and never trigger a new
        // request.
        val requestResult = checkoutRepository.getRecommendations()
        // Re-map the fetched recommendations whenever the cart changes
        cartService.cartState.collect { cartState ->
            recommendationsState.value = requestResult.mapSuccess {
                // Maps the success payload using the current cart for the price text and its
                // derived cart data for the list items.
                it.map(
                    deeplinkService,
                    resourceHelper,
                    cartState.currentCart,
                    cartState.mapToCartData()
                )
            }
        }
    }

    /**
     * Read-only view of the state: collectors get the latest result right away but cannot write to
     * it.
     */
    override val outputFlow: Flow<DataResult<CheckoutRecommendationsUiModel>> =
        recommendationsState.asStateFlow()
}
