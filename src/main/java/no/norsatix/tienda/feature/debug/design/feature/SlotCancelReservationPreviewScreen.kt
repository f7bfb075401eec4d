/*
 * Shows the cancel-reservation modal in its non-loading state and ignores every event it sends.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.slotReservation.view.SlotCancelReservationModal

@Composable
fun SlotCancelReservationPreviewScreen() {
    SlotCancelReservationModal(
        isLoading = false,
        onEvent = {},
    )
}
