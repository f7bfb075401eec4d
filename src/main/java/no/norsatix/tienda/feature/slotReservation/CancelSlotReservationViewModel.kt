/*
 * Turns a CancelSlot UI event into a call to the cancel use case. It reports the boolean result
 * back as a success or error event on viewModelEvents.
 */
package no.norsatix.tienda.feature.slotReservation

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.data.usecase.slotpicker.CancelSlotReservationUseCase

class CancelSlotReservationViewModel(
    private val cancelSlotReservationUseCase: CancelSlotReservationUseCase
) : BaseViewModel<Any>() {

    override fun onEvent(event: UiEvent) {
        // Only CancelSlot is handled; any other event falls through the when and is ignored.
        when (event) {
            is SlotReservationEvents.CancelSlot -> {
                // The call runs in viewModelScope, so it is cancelled with the ViewModel and then
                // no result event is sent.
                viewModelScope.launch {
                    val response = cancelSlotReservationUseCase.cancelSlot()
                    if (response) {
                        viewModelEvents.tryEmit(SlotReservationEvents.SlotReservationSuccess)
                    } else {
                        viewModelEvents.tryEmit(SlotReservationEvents.SlotReservationError)
                    }
                }
            }
        }
    }
}
