/*
 * Lets the receipt screen ask for a front-page refresh by posting an AppEvent.NeedRefresh onto the
 * shared app event flow it is given.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.event.AppEvent

class RecurringSlotReceiptViewModel(
    private val appEvents: MutableSharedFlow<Any>,
) : ViewModel() {
    fun refreshHome() {
        viewModelScope.launch(Dispatchers.IO) {
            // tryEmit never suspends, and its Boolean result is ignored, so an event the flow
            // cannot take at once is dropped.
            appEvents.tryEmit(
                AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW),
            )
        }
    }
}
