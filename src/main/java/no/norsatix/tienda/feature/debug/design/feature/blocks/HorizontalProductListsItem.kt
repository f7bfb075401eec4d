/*
 * Renders the "Horizontal product list" row of the design-block debug list. Its navigation points
 * to a BlocksDebugScreenDestination built from the same title and the raw resource
 * block_horizontal_product_lists. The row model goes to CellLinkedItem with the injected image
 * loader and onEvent callback.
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

class HorizontalProductListsItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The title string appears twice, once for the row and once for the destination, so
        // renaming the row means changing both.
        val uiData = LinkedListItemUi(
            title = "Horizontal product list",
            navigation = Navigation.Direction(BlocksDebugScreenDestination("Horizontal product list", R.raw.block_horizontal_product_lists)),
            id = "horizontal-product-lists"
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
