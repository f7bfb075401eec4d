/*
 * Builds the "Slot selector for new users" row of the design-debug block list as a linked cell
 * that navigates to a BlocksDebugScreenDestination. That destination is built from the same title
 * and R.raw.block_slot_selector. The image loader and event callback stored at construction go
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
 * Holds just the loader and the callback. Every instance renders the same entry and target.
 */
internal class SlotSelectorForNewUsersItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit
) {
    /**
     * Called like a composable inside a lazy list item, for example
     * slotSelectorForNewUsersItem(this).
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The destination's first argument repeats the row title verbatim, so a rename must update
        // both literals to keep them matching.
        CellLinkedItem(
            item = LinkedListItemUi(
                title = "Slot selector for new users",
                id = "slot-selector-for-new-users",
                navigation = Navigation.Direction(
                    BlocksDebugScreenDestination("Slot selector for new users", R.raw.block_slot_selector)
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
