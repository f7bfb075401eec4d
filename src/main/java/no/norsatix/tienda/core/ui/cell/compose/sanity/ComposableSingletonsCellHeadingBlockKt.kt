/*
 * Holds shared composable lambdas for the heading-block cell. One is a grid-item spacer of
 * SpacingTokens.mediumLarge height. The other is preview content that builds a sample
 * HeadingBlockUi from one paragraph holding a single unlinked span, then renders it through
 * cellHeadingBlock inside a one-column LazyVerticalGrid.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingTokens
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.sanity.HeadingBlockUi
import no.norsatix.tienda.core.ui.model.sanity.Paragraph
import no.norsatix.tienda.core.ui.model.sanity.Span

internal object ComposableSingletonsCellHeadingBlockKt {

    /**
     * As a stored val, the same lambda instance is returned on every access rather than being
     * rebuilt.
     */
    internal val lambda1: @Composable LazyGridItemScope.() -> Unit = { CellSpacer(height = SpacingTokens.mediumLarge) }

    // Preview content: a single heading block in a one-column grid
    private val lambda2: @Composable () -> Unit =
        @Composable {
            // One paragraph made of one span; link = null means the span carries no URL.
            val paragraphs = persistentListOf(
                Paragraph(
                    childSpans = listOf(
                        Span(
                            text = "A heading block is similar to a text block," +
                                    " but uses bigger text and is center-aligned," +
                                    " making it better suited as a title to a section of a page.",
                            link = null,
                        ),
                    ),
                ),
            )
            val headingBlock = HeadingBlockUi(
                title = "Heading blocks stand out!",
                content = paragraphs,
            )
            val imageLoader = previewImageLoader()
            // GridCells.Fixed(1) gives the block the full grid width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
            ) {
                // The image loader is passed by position, and the trailing lambda is empty, so
                // anything handed to it is ignored.
                cellHeadingBlock(
                    item = headingBlock,
                    imageLoader,
                ) {
                }
            }
        }
}
