/*
 * Renders the "Link list" row of the design-block debug list. It navigates by Navigation.Direction
 * to a BlocksDebugScreenDestination that gets the same "Link list" title and the raw resource
 * block_link_list. CellLinkedItem draws the row using the injected image loader and reports its
 * UiEvents through onEvent.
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

class LinkListItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        val uiData = LinkedListItemUi(
            title = "Link list",
            navigation = Navigation.Direction(BlocksDebugScreenDestination("Link list", R.raw.block_link_list)),
            id = "link-list"
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
