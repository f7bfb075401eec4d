/*
 * Runs the remove-items screen: handleUseCase feeds the use case output into the screen state, and
 * onEvent takes UI events. Retries and quantity changes go to the use case in coroutines. A delete
 * click opens a confirmation sheet, and confirming it calls removeSelectedItems. Sheet changes go
 * out on bottomSheetFlow, and a successful removal goes out on viewModelEvents.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.usecase.removeorderitems.RemoveItemsUseCase
import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsResponse
import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsUiModel

class RemoveItemsViewModel(
    private val useCase: RemoveItemsUseCase
) : BaseViewModel<RemoveItemsUiModel>() {

    /**
     * Eager sharing with replay 1 starts collecting at once and gives late collectors the latest
     * list.
     */
    val listItems = listItems { it.items }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    /**
     * There is no replay, so a sheet emitted while nobody collects is lost. The one-slot buffer
     * lets tryEmit succeed without suspending.
     */
    private val _bottomSheetFlow = MutableSharedFlow<RemoveItemBottomSheet>(extraBufferCapacity = 1)
    val bottomSheetFlow = _bottomSheetFlow.asSharedFlow()

    init {
        // Maps the use case output into the screen state
        handleUseCase(useCase)
    }

    private fun confirmDelete() {
        viewModelScope.launch {
            when (val res = useCase.removeSelectedItems()) {
                // A failure closes any open sheet. A success sends the first deleted id and
                // whether the order was cancelled.
                RemoveItemsResponse.Error -> _bottomSheetFlow.tryEmit(RemoveItemBottomSheet.NoSheet)
                is RemoveItemsResponse.Success -> viewModelEvents.tryEmit(RemoveItemEvent.FinishWithResult(res.firstDeletedId, res.orderCancelled))
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is Retry -> {
                viewModelScope.launch {
                    useCase.retry()
                }
            }

            is RemoveItemEvent -> when (event) {
                is RemoveItemEvent.QuantitySelectionChanged -> {
                    viewModelScope.launch {
                        useCase.onQuantitySelectionChanged(event.itemId, event.selectedQuantity)
                    }
                }

                RemoveItemEvent.ShowBundleInfo -> _bottomSheetFlow.tryEmit(RemoveItemBottomSheet.BundleDealsBottomSheet)

                RemoveItemEvent.ClickDelete -> {
                    // The removal counts as complete only when every item is being removed: 3 of 3
                    // gives true, 2 of 3 gives false, and null data gives false.
                    val isComplete = with(state.value.data) {
                        this != null && totalNumberOfItems == numberOfCurrentlyRemovingItems
                    }
                    _bottomSheetFlow.tryEmit(RemoveItemBottomSheet.ConfirmDeleteBottomSheet(isComplete))
                }

                RemoveItemEvent.ConfirmDelete -> confirmDelete()

                RemoveItemEvent.DismissBottomSheet -> {
                    _bottomSheetFlow.tryEmit(RemoveItemBottomSheet.NoSheet)
                }

                is RemoveItemEvent.FinishWithResult -> Unit
            }
        }
    }
}
