/*
 * Builds the "Row carousel block" row of the design-debug block list as a linked cell that
 * navigates to a BlocksDebugScreenDestination. That destination is created from the same title and
 * R.raw.block_row_carousel_block. The constructor's image loader and event callback are passed
 * unchanged to CellLinkedItem, which draws the row.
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
 * Only the two collaborators are injected. The row and its destination are fixed in invoke.
 */
internal class RowCarouselBlockItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit
) {
    /**
     * Invoke from a lazy list item scope, for example rowCarouselBlockItem(this).
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The title is written twice, once for the row and once for the destination, so both must
        // change together.
        CellLinkedItem(
            item = LinkedListItemUi(
                title = "Row carousel block",
                id = "row-carousel-block",
                navigation = Navigation.Direction(
                    BlocksDebugScreenDestination("Row carousel block", R.raw.block_row_carousel_block)
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
