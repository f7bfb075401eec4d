/*
 * Adds a Tiles section to a lazy list: a ListHeader titled "Tiles" followed by two CellLinkedItem
 * entries. Each entry wraps a Navigation.Direction to the recipe or product tile screen
 * destination, and both get the caller's imageLoader and onEvent unchanged.
 */
package no.norsatix.tienda.feature.debug.design.tiles

import androidx.compose.foundation.lazy.LazyListScope
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.ProductTileScreenDestination
import com.belretec.messenger.support.RecipeTileScreenDestination

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

fun LazyListScope.designTiles(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    item {
        ListHeader(BlockItemUi.ListHeaderUi(title = "Tiles"), imageLoader = imageLoader)
    }
    item {
        CellLinkedItem(LinkedListItemUi("recipe_tiles", "RecipeTiles", navigation = Navigation.Direction(RecipeTileScreenDestination)), imageLoader, onEvent)
    }
    // Only the product entry goes through itemWithDivider, while the header and the recipe entry
    // use plain item.
    itemWithDivider {
        CellLinkedItem(LinkedListItemUi("product_tiles", "ProductTiles", navigation = Navigation.Direction(ProductTileScreenDestination)), imageLoader, onEvent)
    }
}
