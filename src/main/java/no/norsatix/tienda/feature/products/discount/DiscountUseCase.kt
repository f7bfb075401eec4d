/*
 * Loads the products of one mix-and-match discount and exposes them as a StateFlow of DataResult,
 * which starts as Loading. registerUseCase starts the request. retry first resets the state to
 * Loading and then requests again. A failed response emits a single Error. A successful one keeps
 * listening to the cart state and emits a new Success model each time the cart maps to non-null
 * data, so the product items follow the cart.
 */
package no.norsatix.tienda.feature.products.discount

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.DiscountApi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.products.discount.model.MixAndMatchDiscountUiModel

class DiscountUseCase(
    private val discountId: Int,
    private val discountApi: DiscountApi,
    private val cartService: CartService
) : BaseUseCase<MixAndMatchDiscountUiModel> {

    private val state = MutableStateFlow<DataResult<MixAndMatchDiscountUiModel>>(DataResult.Loading)

    /**
     * This is a read-only view, so only this class can emit new states.
     */
    override val outputFlow: StateFlow<DataResult<MixAndMatchDiscountUiModel>>
        get() = state.asStateFlow()

    override suspend fun registerUseCase() = requestDiscounts()

    /**
     * Loading is emitted before the new request, so collectors see the reset while the call runs.
     */
    override suspend fun retry() {
        state.emit(DataResult.Loading)

        requestDiscounts()
    }

    /**
     * On success, collect suspends this function for as long as the cart flow is active, so the
     * caller does not return until that collection ends.
     */
    private suspend fun requestDiscounts() {
        // Inside the mapNotNull lambda, state names each cart state and shadows the field. Inside
        // collect, state again refers to this class's field.
        when (val response = discountApi.getDiscountProducts(discountId)) {
            is NetworkResponse.Failure ->
                state.emit(
                    DataResult.Error(
                        exception = response.toException()
                    )
                )

            is NetworkResponse.Success ->
                cartService
                    .cartState
                    .mapNotNull { state -> state.mapToCartData() }
                    .collect { cartData ->
                        state.emit(
                            DataResult.Success(
                                data = MixAndMatchDiscountUiModel(
                                    products = response.data.map {
                                        // Bringing ProductsListUiMapper into scope resolves
                                        // toProductUiItem. The same response products are mapped
                                        // again for every cart emission.
                                        with(ProductsListUiMapper) {
                                            it.toProductUiItem(
                                                amountType = ProductAmountType.MixAndMatchDiscount,
                                                cartData = cartData
                                            )
                                        }
                                    }.toImmutableList()
                                )
                            )
                        )
                    }
        }
    }
}
