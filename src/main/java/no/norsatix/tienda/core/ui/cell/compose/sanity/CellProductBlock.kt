/*
 * Adds one content block to a lazy grid as up to three kinds of full-width items, in this order:
 * an optional title with paragraphs, rows of product tiles, and an optional call-to-action button.
 * Every item spans the rest of the grid line, so each product row lays out its own tiles with a
 * weighted Row instead of using grid columns. The same onEvent callback is passed to the
 * paragraphs, tiles and button, so every interaction in the block reaches the caller.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTile
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.sanity.ProductBlockUi

fun LazyGridScope.cellProductBlock(
    item: ProductBlockUi,
    largeScreen: Boolean,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Used both as the top padding of each product row and as the gap between tiles, so vertical
    // and horizontal spacing stay equal.
    val spacer = SpacingTokens.MEDIUM

    // The whole header item, paragraphs included, is emitted only when a title exists, so content
    // without a title is never shown.
    item.title?.let { titleText ->
        item(
            span = { fullWidthSpan() },
        ) {
            Column {
                CellSpacer(size = SpacingTokens.EXTRA_LARGE)
                Text(
                    text = titleText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = getHorizontalPadding()),
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.sectionTitle,
                )
                val content = item.content
                if (content != null) {
                    SanityParagraphs(
                        paragraphs = content,
                        spacing = getHorizontalPadding(),
                        onEvent = onEvent,
                    )
                }
            }
        }
    }

    val products = item.products
    if (products != null) {
        // Large screens show 3 per row when the count divides evenly, otherwise 4
        val rowSize = when {
            !largeScreen -> 2
            // For example, 6 products on a large screen give 6 % 3 == 0 and rows of 3, while 7
            // products give 7 % 3 == 1 and rows of 4.
            products.size % 3 != 0 -> 4
            else -> 3
        }

        // chunked leaves the last row shorter, so 7 products in rows of 4 become one row of 4 and
        // one row of 3.
        val rows = products.chunked(rowSize)
        // Each grid item is one chunk, and the index passed to the span and content lambdas
        // selects that chunk from rows.
        items(
            count = rows.size,
            span = { fullWidthSpan(rows[it]) },
            contentType = { null },
        ) { index ->
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = SpacingTokens.LARGE,
                        top = spacer,
                        end = SpacingTokens.LARGE,
                    ),
                horizontalArrangement = Arrangement.spacedBy(spacer),
            ) {
                rows[index].forEach {
                    // The equal weights split the row width after the spacedBy gaps, so tiles in a
                    // shorter last row come out wider than tiles in full rows.
                    Box(modifier = Modifier.weight(1f)) {
                        KProductTile(
                            productItem = it,
                            size = KProductTileSize.LARGE,
                            imageLoader = imageLoader,
                            resourceHelper = resourceHelper,
                            onEvent = onEvent,
                        )
                    }
                }
            }
        }
    }

    item.ctaLinkUi?.let { ctaLinkUi ->
        item(
            span = { fullWidthSpan() },
        ) {
            // The top padding separates the button from the last product row or the header above
            // it.
            ButtonLinkCell(
                ctaLinkUi.displayText,
                ctaLinkUi.link,
                Modifier.padding(top = SpacingTokens.MEDIUM_LARGE),
                onEvent,
            )
        }
    }
}

/**
 * maxCurrentLineSpan is what is left of the current line, so an item placed after a partly filled
 * line fills only the rest of that line.
 */
private fun LazyGridItemSpanScope.fullWidthSpan() = GridItemSpan(maxCurrentLineSpan)

private fun LazyGridItemSpanScope.fullWidthSpan(row: List<ProductListItem>) =
    GridItemSpan(maxCurrentLineSpan)
