/*
 * Shows next week's delivery slots and reserves a chosen slot on request. The slot list comes from
 * the use case flow, is mapped from DataResult to UiModel and is handed to dataFlow, which retry
 * re-runs. A ReserveDeliverySlotEvent starts a reservation, and its progress goes out separately
 * through saveState, so a save that is loading or failing never replaces the slot list.
 */
package no.norsatix.tienda.feature.slotReservation

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.slotpicker.NextWeekSlotReservationUseCase
import no.norsatix.tienda.data.usecase.slotpicker.ReserveDeliverySlotUseCase
import no.norsatix.tienda.feature.slotReservation.model.NextWeekSlotReservationUiModel

class NextWeekSlotReservationViewModel(
    nextWeekSlotReservationUseCase: NextWeekSlotReservationUseCase,
    private val reserveDeliverySlotUseCase: ReserveDeliverySlotUseCase,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<NextWeekSlotReservationUiModel>() {


    /**
     * This is null until the first reservation starts; after that it holds the state a reservation
     * flow emitted last.
     */
    private val _saveState: MutableStateFlow<UiModel<Boolean>?> = MutableStateFlow(null)
    val saveState: StateFlow<UiModel<Boolean>?> = _saveState

    /**
     * Errors lose their detail here, because every DataResult.Error becomes the same generic
     * failure string.
     */
    private val dataFlow = dataFlow(nextWeekSlotReservationUseCase.invoke().map { result ->
        when (result) {
            is DataResult.Loading -> UiModel.Loading()
            is DataResult.Error -> UiModel.Failed(resourceHelper.getString(R.string.data_status_generic_fail))
            is DataResult.Success -> UiModel.Success(result.data)
        }
    }
    )


    private fun reserveDeliverySlot(deliverySlotId: String) {
        // Each call starts its own collection and nothing cancels an earlier one, so overlapping
        // reservations all write to _saveState in the order their states arrive.
        viewModelScope.launch {
            reserveDeliverySlotUseCase.invoke(deliverySlotId).map { result ->
                when (result) {
                    is DataResult.Loading -> UiModel.Loading()
                    is DataResult.Error -> UiModel.Failed(resourceHelper.getString(R.string.data_status_generic_fail))
                    is DataResult.Success -> UiModel.Success(result.data)
                }
            }
                .collect { uiModel ->
                    _saveState.value = uiModel
                }
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ReserveDeliverySlotEvent -> reserveDeliverySlot(event.deliverySlotId)
        }
    }

    /**
     * Only the slot list flow is re-triggered, not a failed reservation.
     */
    override fun retry() {
        dataFlow.retry()
    }
}
