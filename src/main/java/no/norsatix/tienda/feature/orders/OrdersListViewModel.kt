/*
 * Turns the order list use case's results into screen states and sends user actions back to that
 * use case. The init block gives handleUseCase a mapper that turns each DataResult into a UiModel:
 * errors become Failed, loading becomes Loading, and a success becomes either a filled list or an
 * empty state. onEvent turns retry, paging and door-step delivery toggles into use-case calls, so
 * any new results come back through the same mapper.
 */
package no.norsatix.tienda.feature.orders

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.orderList.OrderListUseCase

class OrdersListViewModel(
    private val orderListUseCase: OrderListUseCase,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<GenericListUi>() {
    init {
        handleUseCase(orderListUseCase) {
            when (it) {
                is DataResult.Error -> {
                    UiModel.Failed()
                }

                is DataResult.Success -> {
                    // An empty success still carries a GenericListUi with the orders title, so the
                    // empty state keeps the screen heading but has no list items.
                    if (it.data.items.isNotEmpty()) {
                        UiModel.Success(
                            GenericListUi(
                                title = resourceHelper.getString(R.string.orders_title),
                                listItems = it.data.items,
                            ),
                        )
                    } else {
                        UiModel.Empty(
                            resourceHelper.getString(R.string.orders_list_empty_state_title),
                            resourceHelper.getString(R.string.orders_list_empty_state_message),
                            GenericListUi(
                                title = resourceHelper.getString(R.string.orders_title),
                            ),
                        )
                    }
                }

                DataResult.Loading -> {
                    UiModel.Loading()
                }
            }
        }
    }

    /**
     * Each event runs in its own coroutine in viewModelScope, which is cancelled when the view
     * model is cleared. Events of any other type reach the empty else branch and are ignored.
     */
    override fun onEvent(event: AssortmentEvent) {
        viewModelScope.launch {
            when (event) {
                is OrdersListingEvents.ToggleDoorStepDelivery -> {
                    orderListUseCase.toggleDoorStepDelivery(
                        event.url,
                        event.enabled,
                        event.orderId,
                    )
                }

                is OrdersListingEvents.RetryOrders -> {
                    orderListUseCase.retry()
                }

                is BlockEvent.FetchNextPage -> {
                    orderListUseCase.fetchNext()
                }

                else -> {
                }
            }
        }
    }
}
