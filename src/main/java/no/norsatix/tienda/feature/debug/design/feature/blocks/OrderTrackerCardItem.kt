/*
 * Builds the "Order Tracker Card" row of the design-debug block list as a linked cell that
 * navigates to a BlocksDebugScreenDestination. That destination is built from the same title and
 * R.raw.block_order_tracker_card. The constructor's image loader and event callback go unchanged
 * to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.BlocksDebugScreenDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Holds only the two collaborators. Every instance links to the same destination.
 */
internal class OrderTrackerCardItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit
) {
    /**
     * Called like a composable inside a lazy list item, for example orderTrackerCardItem(this).
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The title is repeated as the destination's first argument, so edits to one must be
        // mirrored in the other.
        CellLinkedItem(
            item = LinkedListItemUi(
                title = "Order Tracker Card",
                id = "order-tracker-card",
                navigation = Navigation.Direction(
                    BlocksDebugScreenDestination("Order Tracker Card", R.raw.block_order_tracker_card)
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
