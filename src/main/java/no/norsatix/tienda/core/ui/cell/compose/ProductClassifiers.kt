/*
 * Draws a product's classifier icons side by side in one row, loading each image from its URL
 * through the injected loader's Coil image loader. The `padding` and `iconSize` parameters apply
 * to every icon separately, not to the row.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import coil.compose.AsyncImage
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import org.koin.compose.koinInject

/**
 * `loader` defaults to the instance resolved by Koin, so callers pass one only to override it.
 */
@Composable
fun ProductClassifiers(
    productItem: ProductListItem,
    padding: Dp = 0.dp,
    modifier: Modifier = Modifier,
    loader: ImageLoader = koinInject(),
    iconSize: Dp = Dp.Unspecified,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(TiendaDimensions.spacing2),
    ) {
        // Icons keep the list's order, each gap between them comes from `spacedBy`, and an empty
        // classifier list yields an empty row. Padding is applied before size, so with `iconSize`
        // 24.dp and `padding` 4.dp each icon occupies a 32.dp slot.
        productItem.classifiers.forEach { classifier ->
            AsyncImage(
                model = classifier.imageUrl,
                contentDescription = classifier.name,
                imageLoader = loader.coilImageLoader,
                // A given icon size fixes each icon's size; otherwise the image keeps its own.
                modifier = Modifier.padding(padding).underCondition(iconSize != Dp.Unspecified) { size(iconSize) }
            )
        }
    }
}
