/*
 * Cancels a delivery slot reservation and reports progress through three state flows. cancelSlot
 * runs the request in viewModelScope with isCancellingSlot raised around it. Success sets
 * slotCancelledSuccessfully and posts a front-page refresh event on appEvents, while failure
 * stores a message in cancellationError.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.SlotReservationApi
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.event.AppEvent

class CancelRecurringDeliveryViewModel(
    val api: SlotReservationApi,
    val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper
) :
    ViewModel() {
    val isCancellingSlot = MutableStateFlow(false)
    val cancellationError = MutableStateFlow<String?>(null)
    val slotCancelledSuccessfully = MutableStateFlow(false)

    fun cancelSlot(cancelAll: Boolean) {
        viewModelScope.launch {
            isCancellingSlot.value = true

            // True cancels the whole recurring reservation and false only the next slot; the inner
            // when picks the call, the outer branches on its NetworkResponse.
            when (when (cancelAll) {
                true -> api.cancelRecurringSlotReservation()
                false -> api.cancelNextSlotReservation()
            }) {
                is NetworkResponse.Success -> {
                    slotCancelledSuccessfully.value = true
                    refreshHome()
                }

                is NetworkResponse.Failure -> {
                    cancellationError.value = "Error"
                }
            }

            // Cleared after either result, so the busy flag drops on success and failure alike.
            isCancellingSlot.value = false
        }
    }

    private fun refreshHome() {
        // tryEmit never suspends; the refresh runs in its own coroutine on Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Default) {
            appEvents.tryEmit(
                AppEvent.NeedRefresh(
                    RefreshFrontPageValue.FROM_WEBVIEW
                )
            )
        }
    }
}
