/*
 * Builds the list the user sees when picking ordered products to complain about, and turns the
 * user's taps into dialog or navigation events. The order result from the use case and the set of
 * selected IDs are combined into a UI model, which is written to the base class state. Selection
 * events change that set, so the mapping runs again. Continue either raises an empty-selection
 * dialog on dialogFlow or sends a navigation event with the selected IDs on the shared app event
 * flow.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SelectComplaintReasonsDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.core.ui.model.product.StickyHeader.CartGroup
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.feature.orderDetails.OrderDetailsUseCase
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems.OrderedProductItem
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems.OrderedProductMode.Selection

class SelectComplaintItemsViewModel(
    private val orderUseCase: OrderDetailsUseCase,
    private val resourceHelper: ResourceHelper,
    private val appEventFlow: MutableSharedFlow<Any>,
) : BaseViewModel<List<GenericListItem>>() {

    /**
     * No replay, so a collector that subscribes late never sees an earlier dialog. The one-slot
     * extra buffer lets tryEmit succeed without suspending while a collector is still busy.
     */
    private val _dialogFlow = MutableSharedFlow<ComplaintDialog>(0, 1)
    val dialogFlow = _dialogFlow.asSharedFlow()
    /**
     * A set, so selecting the same ID twice changes nothing, and unselecting an ID that is not
     * present is a no-op.
     */
    private val selectedItems = MutableStateFlow(setOf<Int>())
    fun getReceivedOrderID() = orderUseCase.receivedOrderID

    init {
        // Collects for the ViewModel's whole lifetime, so every new order result or selection
        // change replaces state.
        viewModelScope.launch {
            mapUiStateToSelectableComplaintItems().collect { state.value = it }
        }
    }

    private fun mapUiStateToSelectableComplaintItems(): Flow<UiModel<List<GenericListItem>>> {
        // combine emits again whenever either source changes. selectedItems always holds a value,
        // so the first emission waits only for the order result.
        return combine(orderUseCase.outputFlow, selectedItems) { orderResult, selectedIDs ->
            when (orderResult) {
                is DataResult.Success -> {
                    val selectableItems = orderResult.data.listItems
                        .mapNotNull { item ->
                            when (item) {
                                is OrderedProductItem -> {
                                    // Products that cannot take a complaint are dropped. The rest
                                    // switch to selection mode, and their checked state comes from
                                    // the current ID set.
                                    if (item.canFileOrderComplaint) item.copy(
                                        mode = Selection,
                                        isSelected = selectedIDs.contains(item.id)
                                    ) else null
                                }
                                is StickyHeader -> item
                                else -> null
                            }
                        }
                    // Drop cart group headers that are not followed by any item
                    val itemList = selectableItems.filterIndexed { index, item ->
                            val nextItem = selectableItems.getOrNull(index + 1)
                            // Example: [CartGroup A, CartGroup B, Product 1] keeps B and Product 1
                            // and drops A. A CartGroup at the end of the list is also dropped.
                            item !is CartGroup || (nextItem !is CartGroup && nextItem != null)
                        }.distinctBy { it.itemHash }
                    UiModel.Success(itemList)
                }
                DataResult.Loading -> UiModel.Loading()
                is DataResult.Error -> UiModel.Failed()
            }
        }
    }

    override fun onEvent(event: UiEvent) {
        // Events of any other type are ignored.
        if (event is SelectComplaintItemsEvent) {
            when (event) {
                is SelectComplaintItemsEvent.ItemSelected -> selectedItems.update { it + event.id }
                is SelectComplaintItemsEvent.ItemUnselected -> selectedItems.update { it - event.id }
                SelectComplaintItemsEvent.CancelClicked -> appEventFlow.tryEmit(AppEvent.PopBack)
                SelectComplaintItemsEvent.DismissDialog -> _dialogFlow.tryEmit(ComplaintDialog.NoDialog)
                // Navigation happens only with at least one selected item. Otherwise the error
                // dialog is shown instead.
                SelectComplaintItemsEvent.ContinueClicked -> if (selectedItems.value.isEmpty()) {
                    _dialogFlow.tryEmit(ComplaintDialog.EmptySelectionError(resourceHelper))
                } else {
                    appEventFlow.tryEmit(
                        AppEvent.Navigate(
                            Navigation.Direction(
                                SelectComplaintReasonsDestination(
                                    selectedItems.value.toIntArray(),
                                    orderUseCase.receivedOrderID,
                                    true,
                                    R.string.analytics_screen_order_complaint_reasons
                                ),
                            )
                        )
                    )
                }
            }
        }
    }
}
