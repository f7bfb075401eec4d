/*
 * Builds the "Order grid" row of the design-debug block list as a linked cell whose navigation
 * points to a BlocksDebugScreenDestination. That destination gets the same title and the raw
 * resource R.raw.block_order_grid. The image loader and event callback stored at construction go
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
 * Only the loader and callback come from outside. The title, id and destination are fixed in
 * invoke.
 */
internal class OrderGridItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit
) {
    /**
     * Render from a lazy list item scope, for example orderGridItem(this).
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The title string appears twice, as the row title and as the destination's first
        // argument, so a rename must change both to keep them matching.
        CellLinkedItem(
            item = LinkedListItemUi(
                title = "Order grid",
                id = "order-grid",
                navigation = Navigation.Direction(
                    BlocksDebugScreenDestination("Order grid", R.raw.block_order_grid)
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
