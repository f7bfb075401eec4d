/*
 * Hosts the weight reservation content in a Material 3 modal bottom sheet and passes its events up
 * to onEvent. There are two ways to dismiss the sheet. A swipe or an outside tap goes through
 * onDismissRequest and forwards DismissSheet at once. The close button first hides the sheet in a
 * coroutine and only then forwards the event. All other events pass through unchanged.
 */
package no.norsatix.tienda.feature.orderDetails.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OrderDetailsWeightReservationBottomSheet(
    onEvent: (AssortmentEvent) -> Unit,
    title: String?,
    description: String,
) {
    // With skipPartiallyExpanded false, the sheet may rest half-expanded.
    val sheetState: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()

    // The empty dragHandle lambda replaces the default handle, so none is drawn.
    ModalBottomSheet(
        onDismissRequest = {
            onEvent(OrderDetailsEvents.DismissSheet)
        },
        sheetState = sheetState,
        dragHandle = {},
    ) {
        OrderDetailsWeightReservation(
            title = title,
            description = description,
            onEvent = { event ->
                if (event == OrderDetailsEvents.DismissSheet) {
                    // Animate the sheet away before forwarding the dismiss event
                    scope.launch {
                        sheetState.hide()
                        // hide() suspends until the animation ends, so the parent only learns of
                        // the dismissal once the sheet is hidden.
                        onEvent(event)
                    }
                } else {
                    onEvent(event)
                }
            }
        )
    }
}
