/*
 * Renders the "List" row of the design-block debug list. Its navigation is a Direction to a
 * BlocksDebugScreenDestination with the title "List" and the raw resource block_list. The row
 * model is handed, with the injected image loader and onEvent callback, to CellLinkedItem, which
 * draws it.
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

class ListBlockItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        val uiData = LinkedListItemUi(
            title = "List",
            navigation = Navigation.Direction(BlocksDebugScreenDestination("List", R.raw.block_list)),
            id = "list"
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
