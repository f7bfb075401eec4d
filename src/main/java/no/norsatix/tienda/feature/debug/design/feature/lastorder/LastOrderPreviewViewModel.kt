/*
 * Maps each order-list use case result to a UI model with one list item per order row, and lets a
 * Retry event ask the same use case to load again. The mapping is registered in init through
 * handleUseCase, so results go from the use case through this mapper into the base view model,
 * while onEvent only sends retries back.
 */
package no.norsatix.tienda.feature.debug.design.feature.lastorder

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.orderList.OrderListUseCase
import no.norsatix.tienda.feature.orders.model.OrderListItems
import no.norsatix.tienda.feature.orders.model.OrderListModel

class LastOrderPreviewViewModel(
    private val orderListUseCase: OrderListUseCase,
) : BaseViewModel<List<GenericListUi>>() {
    init {
        // Shows the order number of every loaded order as a list item
        handleUseCase(orderListUseCase) { result ->
            when (result) {
                is DataResult.Success<*> -> UiModel.Success(
                    (result.data as OrderListModel).items.filterIsInstance<OrderListItems.OrderContentUi>().map {
                        GenericListUi(it.orderNumber)
                    },
                )
                DataResult.Loading -> UiModel.Loading()
                is DataResult.Error -> UiModel.Failed(result.description)
            }
        }
    }

    override fun onEvent(event: UiEvent) {
        viewModelScope.launch {
            // Only Retry has an effect; any other event launches a coroutine that does nothing.
            when (event) {
                is Retry -> {
                    orderListUseCase.retry()
                }
                else -> Unit
            }
        }
    }
}
