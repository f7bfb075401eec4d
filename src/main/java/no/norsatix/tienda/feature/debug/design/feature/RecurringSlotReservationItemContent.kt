/*
 * Builds the debug-menu row that opens the recurring slot reservation screen. The destination is
 * given a string resource id and two flags. Like the other rows, invoke passes the item, the image
 * loader and the event callback to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.RecurringSlotReservationDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * The constructor arguments are stored privately and used only when invoke composes the row.
 */
class RecurringSlotReservationItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // R.string.analytics_screen_regular_deliveries_intro is an Int resource id, not text. How
        // it is used depends on RecurringSlotReservationDestination. Both booleans are passed by
        // position, so their order must match that constructor's parameters.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "recurring_slot_reservation",
                title = "Recurring Slot Reservation",
                navigation = Navigation.Direction(
                    direction = RecurringSlotReservationDestination(
                        R.string.analytics_screen_regular_deliveries_intro,
                        true,
                        true,
                    ),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
