/*
 * Builds the "Order Tracker Card V3" row of the design-debug block list as a linked cell that
 * navigates to a BlocksDebugScreenDestination. That destination is created from the same title and
 * R.raw.block_order_tracker. The image loader and event callback given at construction are handed
 * unchanged to CellLinkedItem.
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
 * Stores only the loader and callback. The row's text, id and target are literals in invoke.
 */
internal class OrderTrackerCardV3Item(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit
) {
    /**
     * Render with orderTrackerCardV3Item(this) from within a lazy list item scope.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The destination repeats the title string literally, so changing one without the other
        // makes them disagree.
        CellLinkedItem(
            item = LinkedListItemUi(
                title = "Order Tracker Card V3",
                id = "order-tracker",
                navigation = Navigation.Direction(
                    BlocksDebugScreenDestination("Order Tracker Card V3", R.raw.block_order_tracker)
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
