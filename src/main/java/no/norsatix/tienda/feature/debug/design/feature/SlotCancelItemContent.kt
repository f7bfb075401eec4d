/*
 * Builds the debug-menu row for the slot cancel reservation modal. Inside a lazy list item, invoke
 * composes CellLinkedItem from a constant LinkedListItemUi whose route is the argument-free
 * SlotCancelReservationPreviewDestination.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SlotCancelReservationPreviewDestination
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * The image loader and event callback are not read here. They are handed on unchanged to
 * CellLinkedItem.
 */
class SlotCancelItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The id "slot_cancel" is different from the ids of the other debug rows shown, and the
        // title names a modal rather than a screen.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "slot_cancel",
                title = "Slot Cancel Reservation Modal",
                navigation = Navigation.Direction(
                    direction = SlotCancelReservationPreviewDestination,
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
