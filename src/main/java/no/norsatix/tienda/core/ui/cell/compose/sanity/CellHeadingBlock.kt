/*
 * Adds a heading block to a lazy grid as separate rows, each spanning the full line so it ignores
 * the column count. A leading spacer row is always added; an image row follows only when imageUrl
 * is set, and a text row only when title is set. Rows appear in the order they are added, so the
 * image always sits above the heading.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.sanity.HeadingBlockUi

fun LazyGridScope.cellHeadingBlock(
    item: HeadingBlockUi,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit
) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        CellSpacer(size = SpacingScale.f)
    }

    item.imageUrl?.let { imageUrl ->
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = getHorizontalPadding()),
                    shape = RoundedCornerShape(TiendaDimensions.cornerRadiusNormal),
                ) {
                    // The image is clipped to the surface's rounded corners and inset by the same
                    // horizontal padding as the text row.
                    SanityScaledImage(imageUrl, null, imageLoader)
                }
                CellSpacer(size = SpacingScale.d)
            }
        }
    }

    // Content paragraphs live inside this row, so a block with content but no title shows no
    // paragraphs.
    item.title?.let { heading ->
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getHorizontalPadding()),
            ) {
                Text(
                    text = heading,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.b,
                )

                CellSpacer(size = SpacingScale.d)

                // Paragraphs receive onEvent, so any events they raise reach the caller of
                // cellHeadingBlock.
                item.content?.let { paragraphs -> SanityParagraphs(paragraphs, onEvent = onEvent) }

                CellSpacer(size = SpacingScale.f)
            }
        }
    }
}
