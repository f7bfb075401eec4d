/*
 * Draws the picture area of a product tile: a rounded surface whose height depends on the tile
 * size, holding a thumbnail loaded through Coil, with classifier badges drawn over it. The single
 * ImageLoader passed in serves both the thumbnail request, via its coilImageLoader, and the
 * ProductClassifiers icons.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.ProductClassifiers
import no.norsatix.tienda.core.ui.model.product.ProductListItem

@Composable
fun ProductTileImage(productItem: ProductListItem, size: KProductTileSize, imageLoader: ImageLoader) {
    // MEDIUM gives a 103 dp image area and LARGE gives 176 dp; as a when expression it must cover
    // every KProductTileSize value.
    val imageHeight = when (size) {
        KProductTileSize.MEDIUM -> 103.dp
        KProductTileSize.LARGE -> 176.dp
    }

    // Padding comes before height, so the surface is exactly imageHeight tall with the start, top
    // and end spacing outside it; no bottom padding is set.
    Surface(
        modifier = Modifier
            .padding(
                start = SpacingTokens.tilePadding,
                top = SpacingTokens.tilePadding,
                end = SpacingTokens.tilePadding,
            )
            .fillMaxWidth()
            .height(imageHeight),
        shape = RoundedCornerShape(SpacingTokens.medium),
        color = TiendaTheme.semanticColors.background.surface,
    ) {
        // A blank thumbnail URL becomes a null model, which Coil answers with the fallback painter
        // instead of making a request; placeholder, error and fallback share one drawable, so
        // loading, failure and a missing URL all look the same.
        AsyncImage(
            model = productItem.image.thumbnailImageUrl.ifBlank { null },
            contentDescription = productItem.image.title,
            imageLoader = imageLoader.coilImageLoader,
            modifier = Modifier.padding(SpacingTokens.tilePadding),
            placeholder = painterResource(R.drawable.ic_product_placeholder),
            error = painterResource(R.drawable.ic_product_placeholder),
            fallback = painterResource(R.drawable.ic_product_placeholder),
        )

        // Classifier badges overlaid in the bottom-start corner of the image
        Box {
            // The Box supplies the BoxScope that align needs, and since it follows the image
            // inside the Surface, the badges draw above the picture.
            ProductClassifiers(
                productItem = productItem,
                iconSize = TiendaDimensions.iconExtraSmall,
                modifier = Modifier
                    .padding(
                        start = SpacingTokens.tilePadding,
                        bottom = SpacingTokens.tilePadding,
                    )
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(),
                loader = imageLoader,
            )
        }
    }
}
