/*
 * Turns bottle-deposit results from the repository into a flattened screen model held in a state
 * flow. registerUseCase first asks the repository to fetch, then collects the repository's result
 * flow combined with the cart state, so each new result or cart change rebuilds the model and
 * replaces the state value. retry only triggers the fetch again and relies on that running
 * collection. Until the first combined emission arrives, the state stays Loading.
 */
package no.norsatix.tienda.data.usecase.bottledeposits

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.mapper.groupByMonthYear
import no.norsatix.tienda.data.mapper.toBottleDepositItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.bottledeposits.BottleDepositsRepository
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositDataModel

class BottleDepositsUseCase(
    private val repository: BottleDepositsRepository,
    private val changeCartAmountService: ChangeCartAmountService,
    private val resourceHelper: ResourceHelper,
) : BaseUseCase<BottleDepositDataModel> {
    private val _state: MutableStateFlow<DataResult<BottleDepositDataModel>> =
        MutableStateFlow(DataResult.Loading)

    override val outputFlow: Flow<DataResult<BottleDepositDataModel>>
        get() = _state

    override suspend fun retry() {
        // Triggers a new fetch; the collection started in registerUseCase picks up the result.
        repository.getBottleDeposits()
    }

    override suspend fun registerUseCase() {
        // The fetch is requested before collecting, and the collection then suspends this call for
        // as long as the combined flow keeps emitting.
        repository.getBottleDeposits()
        getBottleDeposits()
    }

    private suspend fun getBottleDeposits() {
        // combine emits only after both the cart state and the result flow have each produced a
        // value, and then again on every later change of either one.
        combine(
            // Only react to cart state changes that change the current cart.
            changeCartAmountService.cartState.distinctUntilChangedBy { it.currentCart },
            repository.bottleDepositsResult,
        ) { cartState, result ->
            result.mapSuccess { bottleDeposits ->
                val bottleDepositsList = bottleDeposits.bottleDepositsList
                val bottleDepositItems = bottleDepositsList
                    .toBottleDepositItem()
                    .groupByMonthYear()

                // Brings the mapper's member extensions into scope. A missing bag product leaves
                // the product null, and a missing tracking location falls back to a fixed label.
                val bottleDepositProduct = with(ProductsListUiMapper) {
                    bottleDeposits.bottleDepositBagProduct?.toProductUiItem(
                        amountType = ProductAmountType.List,
                        cartData = cartState.mapToCartData(),
                        location =
                            bottleDeposits.bottleDepositBagProduct.cartTrackingProduct?.trackingLocation
                                ?: "Bottle Deposit",
                    )
                }

                // The about page URL is used twice: inside the list for the tip button and as a
                // field of the model.
                BottleDepositDataModel(
                    flattenData(
                        bottleDepositItems,
                        bottleDeposits.aboutPageUrl,
                        bottleDepositProduct,
                        resourceHelper,
                    ),
                    bottleDeposits.aboutPageUrl,
                )
            }
        }.collect { _state.value = it }
    }
}
