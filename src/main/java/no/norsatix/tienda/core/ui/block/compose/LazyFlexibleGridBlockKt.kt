/*
 * Lays out a flexible-grid block as lazy-list entries, with rows of equal-width cells, spacers and
 * an optional title. lazyFlexibleGridListBlock adds entries to a LazyListScope in a fixed order:
 * an optional outer spacer, a top spacer, an optional title, one entry per row, a bottom spacer
 * and an optional outer spacer. ItemContent renders each cell. Banner clicks become a Navigate
 * event through navigateOnBannerClick before they reach onEvent. The single item.background flag
 * decides whether the outer spacers are added, and it is also passed to underCondition with one
 * shared background color for the inner pieces.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTile
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Picks a cell's content by runtime type. An item that is neither a banner nor a ProductListItem
 * draws nothing, but it still fills its weighted Box slot in the row.
 */
@Composable
private fun ItemContent(
    item: GenericListItem,
    helper: ResourceHelper,
    loader: ImageLoader,
    size: KProductTileSize,
    onEvent: (UiEvent) -> Unit = {},
) {
    when (item) {
        is BlockItemUi.BannerItemUi -> {
            // remember, keyed on onEvent and item, keeps the same lambda across recompositions
            // while both stay unchanged. A new item or a new handler builds a fresh lambda.
            val onBannerClick: (Navigation) -> Unit = remember(onEvent, item) {
                { navigation -> onEvent(navigateOnBannerClick(item, navigation)) }
            }
            BannerGrid(item, helper, onClick = onBannerClick)
        }

        is ProductListItem -> KProductTile(
            productItem = item,
            resourceHelper = helper,
            imageLoader = loader,
            onEvent = onEvent,
            size = size,
        )

        else -> Unit
    }
}

/**
 * Expects a BannerItemUi, and ItemContent calls it only from that branch. Any other type makes the
 * cast throw ClassCastException.
 */
private fun navigateOnBannerClick(
    item: GenericListItem,
    navigation: Navigation,
): UiEvent {
    val clickEvent = (item as BlockItemUi.BannerItemUi).bannerClickEvent
    // The navigation always comes from the banner's click. When bannerClickEvent is null,
    // clickEventData is null.
    return Navigate(
        navigation = navigation,
        clickEventData = clickEvent?.clickEventData,
    )
}

/**
 * Example with 5 items on a small screen, background true and a non-empty title: the items give
 * rows of 2, 2 and 1. That adds 1 + 1 + 1 + 3 + 1 + 1 = 8 entries. With no items, the spacers and
 * title are still added.
 */
fun LazyListScope.lazyFlexibleGridListBlock(
    item: BlockItemUi.FlexibleGrid,
    isLargeScreen: Boolean,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    productTileSize: KProductTileSize = KProductTileSize.LARGE,
    onEvent: (UiEvent) -> Unit = {},
) {
    // Opening part of the highlighted section
    if (item.background) {
        // This spacer is not passed to underCondition, so it never gets the background color.
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacingScale.e),
            )
        }
    }

    item {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .underCondition(item.background) {
                    background(TiendaTheme.semanticColors.a.b, RectangleShape)
                }
                .height(SpacingScale.b),
        )
    }

    // An empty title adds no entry, and the rows then follow the top spacer directly.
    if (item.title.isNotEmpty()) {
        item {
            Text(
                text = item.title,
                style = TiendaTheme.typography.e,
                modifier = Modifier
                    .fillMaxWidth()
                    .underCondition(item.background) {
                        background(TiendaTheme.semanticColors.a.b, RectangleShape)
                    }
                    .padding(
                        start = SpacingScale.e,
                        end = SpacingScale.e,
                    ),
            )
        }
    }

    // With 5 items, a large screen gives rows of [4, 1] and a small screen gives [2, 2, 1].
    val itemsPerRow = if (isLargeScreen) 4 else 2
    val gridRows = item.items.chunked(itemsPerRow)

    // Each whole row is one lazy entry. No key is given, so entries are identified by position.
    items(gridRows) { rowItems ->
        // Gap above each row, then the row's items side by side
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(SpacingScale.e)
                .underCondition(item.background) {
                    background(TiendaTheme.semanticColors.a.b, RectangleShape)
                },
        )
        // spacedBy(SpacingScale.d) puts a gap between cells. Start and end padding inset the row.
        Row(
            modifier = Modifier
                .underCondition(item.background) {
                    background(TiendaTheme.semanticColors.a.b, RectangleShape)
                }
                .padding(
                    start = SpacingScale.e,
                    end = SpacingScale.e,
                ),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.d),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // Each cell takes weight 1f. chunked never makes a row longer than itemsPerRow, so the
            // padding count after this loop is never negative. For example, a last row of 1 on a
            // large screen gets 3 weighted spacers, so its tile takes a quarter of the width left
            // after the gaps.
            rowItems.forEach { listItem ->
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = androidx.compose.ui.Alignment.TopStart,
                ) {
                    ItemContent(
                        item = listItem,
                        helper = resourceHelper,
                        loader = imageLoader,
                        size = productTileSize,
                        onEvent = onEvent,
                    )
                }
            }
            // Empty weighted slots fill a shorter last row, so its tiles keep a full row's width.
            repeat(itemsPerRow - rowItems.size) { Spacer(Modifier.weight(1f)) }
        }
    }

    // The closing spacer below the rows uses the same background rule as the top spacer.
    item {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .underCondition(item.background) {
                    background(TiendaTheme.semanticColors.a.b, RectangleShape)
                }
                .height(SpacingScale.g),
        )
    }

    // Closing part of the highlighted section
    if (item.background) {
        // Matches the outer top spacer, so a highlighted section gets uncolored space on both
        // sides.
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacingScale.e),
            )
        }
    }
}
