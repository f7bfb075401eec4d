/*
 * Adds a "Promotions" section to a lazy list: a header item, then one linked cell whose navigation
 * points at the banners screen destination. Both items use the caller's image loader, and only the
 * cell gets the onEvent callback.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.lazy.LazyListScope

import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal fun LazyListScope.designPromotions(onEvent: (UiEvent) -> Unit, imageLoader: ImageLoader) {
    item {
        ListHeader(
            item = BlockItemUi.ListHeaderUi(title = "Promotions"),
            imageLoader = imageLoader
        )
    }
    item {
        // The cell's target is an explicit destination direction rather than a route string.
        val linkedItem = LinkedListItemUi(
            id = "banner",
            title = "Banners",
            navigation = Navigation.Direction(BannersScreenDestination)
        )
        // Passing onEvent through lets the caller receive the cell's events, because this function
        // handles none itself.
        CellLinkedItem(linkedItem, imageLoader, onEvent)
    }
}
