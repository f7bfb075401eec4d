/*
 * Renders the "Info Action" row of the design-block debug list as a CellLinkedItem. Its navigation
 * is a Direction to a BlocksDebugScreenDestination carrying the same title and the raw resource
 * block_info_action. The injected image loader and onEvent callback are passed straight through to
 * the cell.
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

class InfoActionItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // No pill is set, unlike the rows in this package that use Navigation.Unknown, so the
        // model's default for pill applies.
        val uiData = LinkedListItemUi(
            title = "Info Action",
            navigation = Navigation.Direction(BlocksDebugScreenDestination("Info Action", R.raw.block_info_action)),
            id = "info-action"
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
