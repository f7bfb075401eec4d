/*
 * Picks the product tile layout from the requested size and passes the item, image loader,
 * resource helper and event callback through unchanged.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem

@Composable
fun KProductTile(
    productItem: ProductListItem,
    size: KProductTileSize,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    // Each size maps to exactly one tile composable, so the size alone decides the layout.
    when (size) {
        // MEDIUM and LARGE receive identical arguments and differ only in the composable that
        // draws them.
        KProductTileSize.MEDIUM -> KProductTileMedium(
            productItem = productItem,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            onEvent = onEvent
        )
        KProductTileSize.LARGE -> KProductTileLarge(
            productItem = productItem,
            imageLoader = imageLoader,
            resourceHelper = resourceHelper,
            onEvent = onEvent
        )
    }
}
