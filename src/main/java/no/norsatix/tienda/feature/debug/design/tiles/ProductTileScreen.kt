/*
 * Renders a debug screen that shows product tiles at two sizes in one toolbar list. A single
 * flexible-grid block is built from the product-tile preview parameter values and passed to the
 * grid block builder twice, once with LARGE and once with MEDIUM. Each section begins with a
 * caption item and a divider item. The screen's image loader and resource helper come from Koin by
 * default and are passed to both grid sections, while the toolbar base receives
 * previewResourceHelper().
 */
package no.norsatix.tienda.feature.debug.design.tiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.ProductTilePreviewParameter
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.lazyFlexibleGridListBlock
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import org.koin.compose.koinInject

@Composable
fun ProductTileScreen(
        destinationsNavigator: DestinationsNavigator,
        imageLoader: ImageLoader = koinInject(),
        resourceHelper: ResourceHelper = koinInject(),
) {
    // One block instance feeds both sections, so the LARGE and MEDIUM grids list the same products
    // in the same order.
    val flexibleGridBlock =
            BlockItemUi.FlexibleGrid(
                    "id",
                    "",
                    ProductTilePreviewParameter().values.toList(),
            )
    // Adaptive card widths on anything wider than a compact window
    val useAdaptiveCardWidth =
            LocalWindowSizeClass.current.widthSizeClass != WindowWidthSizeClass.Compact

    // The content lambda runs in a lazy list scope, so items appear in call order: LARGE caption,
    // divider, grid, then the same three for MEDIUM.
    ComposeToolbarListBase(
            remember { { "KProductTiles" } },
            {
                item {
                    Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = "${KProductTileSize.LARGE} in colors",
                            color = TiendaTheme.semanticColors.text.secondary,
                    )
                }
                item {
                    HorizontalDivider()
                }
                // The grid items follow the caption and divider, and isLargeScreen takes the
                // window-width flag computed above.
                lazyFlexibleGridListBlock(
                        item = flexibleGridBlock,
                        isLargeScreen = useAdaptiveCardWidth,
                        resourceHelper = resourceHelper,
                        imageLoader = imageLoader,
                        productTileSize = KProductTileSize.LARGE
                )

                item {
                    Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = "${KProductTileSize.MEDIUM} in colors",
                            color = TiendaTheme.semanticColors.text.secondary,
                    )
                }
                item {
                    HorizontalDivider()
                }
                // Same call as the LARGE section; only productTileSize differs.
                lazyFlexibleGridListBlock(
                        item = flexibleGridBlock,
                        isLargeScreen = useAdaptiveCardWidth,
                        resourceHelper = resourceHelper,
                        imageLoader = imageLoader,
                        productTileSize = KProductTileSize.MEDIUM
                )
            },
            destinationsNavigator,
            previewResourceHelper(),
    )
}
