/*
 * Renders an elevated product card fixed at 180dp wide, and turns both its tap and its long-press
 * into UiEvents sent through the one onEvent callback. A centred column stacks the image, title,
 * prices and a bottom strip, and the strip lays the buy section over the availability pill. The
 * tags are drawn over the whole column. The same productItem is passed to every child, while
 * imageLoader and resourceHelper are only passed on. The buy section gets the same onEvent, so the
 * caller handles every interaction in one place.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.ui.text.style.TextAlign
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ProductBuySection
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.combinedRippleClickable
import no.norsatix.tienda.core.common.ui.extensions.toProductDetails
import no.norsatix.tienda.core.common.ui.extensions.trackImpression
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductPrices
import no.norsatix.tienda.core.ui.cell.compose.ProductTileTags
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ProductLongClicked

@Composable
fun KProductTileMedium(
    productItem: ProductListItem,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // Tap path: builds the details event from productItem with toProductDetails and hands it to
    // onEvent.
    val convertProductDetailToListEvent: () -> Unit = {
        onEvent(toProductDetails(productItem))
    }
    // Long-press path: wraps the same item in ProductLongClicked, so the caller can tell the two
    // gestures apart by event type.
    val handleProductTileSecondaryInteraction = {
        onEvent(
            ProductLongClicked(
                productItem
            )
        )
    }

    // The width is fixed at 180dp whatever the parent offers, so the image, title and prices must
    // fit that column; both gestures attach to the whole card through this one modifier chain.
    KCard(
        modifier =
        Modifier
            .trackImpression(productItem)
            .width(180.dp)
            // The tile is read as one element by accessibility services
            .semantics(mergeDescendants = true) {}
            .combinedRippleClickable(
                onClick = convertProductDetailToListEvent,
                onLongClick = handleProductTileSecondaryInteraction,
            ),
        type = CardType.ELEVATED,
    ) {
        // This outer Box lets ProductTileTags be layered over the column; with Box's default
        // TopStart alignment the tags sit at the top-left, over the image.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The size argument tells the shared image helper to draw the MEDIUM variant.
                ProductTileImage(productItem, KProductTileSize.MEDIUM, imageLoader)
                // The title gets padding1x at the sides and padding2x above, setting it apart from
                // the image; it needs no bottom padding because the price row adds its own
                // vertical padding.
                ProductTileTitleText(
                    productItem,
                    modifier =
                    Modifier
                        .padding(
                            start = SpacingTokens.padding1x,
                            top = SpacingTokens.padding2x,
                            end = SpacingTokens.padding1x,
                        ),
                )

                // Prices sit left-aligned in a full-width row, with padding1x at the sides and
                // padding2x above and below.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement =
                    Arrangement.spacedBy(SpacingTokens.padding2x),
                    modifier =
                    Modifier
                        .padding(
                            horizontal = SpacingTokens.padding1x,
                            vertical = SpacingTokens.padding2x,
                        ).fillMaxWidth(),
                ) {
                    ProductPrices(productItem.productPrice, textAlign = TextAlign.Start)
                }
                // The buy section sits on top of the availability pill, aligned to the bottom end
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth(),
                ) {
                    // Drawn first, so it lies under the buy section; the start space1x given here
                    // adds to the horizontal space1x that ProductTileAvailability applies itself,
                    // for two space1x at the start.
                    ProductTileAvailability(
                        productItem = productItem,
                        modifier =
                        Modifier
                            .padding(
                                start = SpacingTokens.space1x,
                                top = SpacingTokens.padding2x,
                            ),
                    )

                    // Padding comes before clip and background, so the surface-coloured backing is
                    // inset from the tile edge by padding1x at the end and bottom; clipping before
                    // the background is what rounds its corners.
                    ProductBuySection(
                        productItem,
                        onEvent = onEvent,
                        modifier =
                        Modifier
                            .padding(
                                end = SpacingTokens.padding1x,
                                bottom = SpacingTokens.padding1x,
                            )
                            .clip(RoundedCornerShape(TiendaTheme.components.shape.cornerRadius))
                            .background(TiendaTheme.semanticColors.background.surface)
                            .align(Alignment.BottomEnd),
                        resourceHelper = resourceHelper,
                    )
                }
            }
            // Placed after the Column inside the outer Box, so the tags are drawn on top of the
            // image and text instead of taking space in the column.
            ProductTileTags(productItem, modifier = Modifier.fillMaxWidth())
        }
    }
}
