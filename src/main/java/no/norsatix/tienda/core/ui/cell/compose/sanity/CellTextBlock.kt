/*
 * Builds the lazy-grid items for one text block: at most one media cell, holding a video or an
 * image, and one text cell. cellTextBlock decides which of the two comes first. textBlockMedia
 * shows the first media entry, and textBlockText chooses between a full-width coloured card and a
 * plain text cell. In the plain cell, the span and padding depend on whether the block has media.
 * All of these are LazyGridScope extensions, so they only run while a lazy grid's content is being
 * built.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.RadiusTokens
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.sanity.TextBlockUi
import no.norsatix.tienda.feature.campaign.SanityEvent

internal fun LazyGridScope.cellTextBlock(
    item: TextBlockUi,
    imageLoader: ImageLoader,
    largeScreen: Boolean,
    onEvent: (UiEvent) -> Unit,
) {
    // Text comes before media only when the screen is large and the block is mirrored. In every
    // other case the media item is added first.
    if (largeScreen && item.mirrored) {
        textBlockText(item, onEvent)
        textBlockMedia(item, imageLoader)
    } else {
        textBlockMedia(item, imageLoader)
        textBlockText(item, onEvent)
    }
}

private fun LazyGridScope.textBlockText(
    item: TextBlockUi,
    onEvent: (UiEvent) -> Unit,
) {
    // The coloured card is used only when there is no image. With an image, a highlighted index
    // still removes the image's padding and corner radius in textBlockMedia, but the text is laid
    // out plainly.
    if (item.highlightedIndex != null && !item.hasImage) {
        textBlockHighlightedText(item, onEvent)
    } else {
        textBlockNonHighlightedText(item, onEvent)
    }
}

private fun LazyGridScope.textBlockMedia(
    item: TextBlockUi,
    imageLoader: ImageLoader,
) {
    // Takes the first media entry. It is null when media, its list, or the list's contents are
    // missing, and then no grid item is added at all.
    val mediaItem = item.media?.media?.firstOrNull { true }

    if (mediaItem != null) {
        item {
            Column {
                val link = mediaItem.link
                // A non-null link takes precedence over any image. It is passed as HTML to the
                // video block, which is sized to a 16:9 ratio.
                if (link != null) {
                    CellSpacer(SpacingTokens.xSmall)
                    CellVideoBlock(
                        htmlContent = link,
                        modifier = Modifier
                            .padding(horizontal = SpacingTokens.xLarge)
                            .aspectRatio(16 / 9f),
                    )
                } else {
                    // Only the first image with a non-null asset url is drawn. If there is none,
                    // the column holds only the trailing large spacer.
                    mediaItem.imageItem?.firstOrNull()?.asset?.url?.also { imageUrl ->
                        val horizontalPadding = if (item.highlightedIndex != null) 0.dp else SpacingTokens.xLarge
                        val cornerRadius = if (item.highlightedIndex != null) 0.dp else RadiusTokens.medium

                        CellSpacer(SpacingTokens.xSmall)
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding),
                            shape = RoundedCornerShape(cornerRadius),
                        ) {
                            SanityScaledImage(imageUrl, mediaItem.altText, imageLoader)
                        }
                    }
                }
                CellSpacer(SpacingTokens.large)
            }
        }
    }
}

private fun LazyGridScope.textBlockNonHighlightedText(
    item: TextBlockUi,
    onEvent: (UiEvent) -> Unit,
) {
    // Without media the text takes the whole row, otherwise it shares it with the media cell
    item(span = { GridItemSpan(if (!item.hasMedia) maxLineSpan else 1) }) {
        // Full-row text uses getHorizontalPadding. Text sharing the row with media uses xLarge.
        // The same value is also passed to the paragraphs as their spacing, so title, body and
        // button line up.
        val horizontalPadding = if (!item.hasMedia) {
            getHorizontalPadding()
        } else {
            SpacingTokens.xLarge
        }

        Column {
            item.title?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    style = TiendaTheme.typography.body.copy(fontWeight = FontWeight.SemiBold),
                )
            }

            item.content?.let { rawContent ->
                SanityParagraphs(
                    paragraphs = rawContent,
                    spacing = horizontalPadding,
                    onEvent = onEvent,
                )
            }

            // The call to action is added only when cta is set. It sits below a large spacer, and
            // a click sends its link through onEvent as an EditorialLinkClicked event.
            item.cta?.let { cta ->
                CellSpacer(SpacingTokens.large)
                KButton(
                    onClick = { onEvent(SanityEvent.EditorialLinkClicked(cta.link)) },
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    text = cta.displayText,
                    size = KButtonSize.LARGE,
                    type = KButtonType.PRIMARY,
                )
            }
        }
    }
}

private fun LazyGridScope.textBlockHighlightedText(
    item: TextBlockUi,
    onEvent: (UiEvent) -> Unit,
) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        Column {
            CellSpacer(SpacingTokens.xSmall)
            HighlightedText(item, onEvent)
        }
    }
}

@Composable
private fun HighlightedText(
    item: TextBlockUi,
    onEvent: (UiEvent) -> Unit,
) {
    // The 0 fallback is never reached through textBlockText, which calls this only when the index
    // is non-null.
    val highlightedBg = item.highlightedIndex ?: 0
    // For example, with the four colours below, index 5 gives 5 % 4 = 1, which selects
    // emphasisAlt.
    val backgrounds = getHighlightBackgroundColors()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getHorizontalPadding()),
        shape = RoundedCornerShape(RadiusTokens.medium),
        // The background colour cycles through the list by the highlighted index
        colors = CardDefaults.cardColors(containerColor = backgrounds[highlightedBg % backgrounds.size]),
    ) {
        CellSpacer(SpacingTokens.small)

        // A title adds a second small spacer, so the gap above it is small plus small, and xSmall
        // below it.
        item.title?.let {
            CellSpacer(SpacingTokens.small)
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = SpacingTokens.xLarge),
                style = TiendaTheme.typography.body.copy(fontWeight = FontWeight.SemiBold),
            )
            CellSpacer(SpacingTokens.xSmall)
        }

        item.content?.let { rawContent ->
            SanityParagraphs(
                paragraphs = rawContent,
                onEvent = onEvent,
            )
        }

        // Uses the default spacer size to close the bottom of the card.
        CellSpacer()
    }
}

/**
 * The order of this list matters because the highlighted index selects a colour by its position.
 */
@Composable
private fun getHighlightBackgroundColors() = listOf(
    TiendaTheme.semanticColors.background.emphasis,
    TiendaTheme.semanticColors.background.emphasisAlt,
    TiendaTheme.semanticColors.background.primary,
    TiendaTheme.semanticColors.background.secondary,
)
