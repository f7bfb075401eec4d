/*
 * Adds a design-list section to a lazy list: a "List item" header, then one linked cell whose
 * target is ListItemsDestination. The caller supplies the image loader, which both rows share, and
 * the event callback, which only the cell receives.
 */
package no.norsatix.tienda.feature.debug.design.list

import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyListScope

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

fun LazyListScope.designListItems(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    item {
        ListHeader(
            BlockItemUi.ListHeaderUi(
                title = "List item"
            ),
            imageLoader = imageLoader
        )
    }
    item {
        // No navigation happens here; the target is only stored in the item's
        // Navigation.Direction, and onEvent is the cell's only link back to the caller.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "list_items",
                title = "Shopping, dinner and recipe list items",
                navigation = Navigation.Direction(ListItemsDestination)
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
