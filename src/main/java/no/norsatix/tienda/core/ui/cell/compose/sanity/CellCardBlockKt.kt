/*
 * Adds one card block to a lazy grid as separate grid items rather than composing anything
 * directly. It registers, in display order, an optional full-width title, one full-width item per
 * description string, then one item per card. Each card can show an image, a title, a description
 * and a link row, and each part appears only when its data is present. Clicking a link row sends a
 * `SanityEvent.EditorialLinkClicked` through `onEvent`, which is the only way this code reports
 * back to its caller.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.sanity.CardBlockUi
import no.norsatix.tienda.feature.campaign.SanityEvent

/**
 * The order of the `item` and `items` calls below sets the on-screen order. `imageLoader` is used
 * only for card images, and `onEvent` is used only by link rows.
 */
fun LazyGridScope.cellCardBlock(
    item: CardBlockUi,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The local copy lets the null check smart-cast `title` for use inside the item lambda.
    val title = item.title
    if (title != null) {
        // `maxLineSpan` covers the full row whatever the column count, so the title always sits
        // alone above the cards.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(SpacingTokens.contentPadding),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.blockTitle,
            )
        }
    }
    val descriptions = item.descriptions
    if (descriptions != null) {
        // Adds one grid item per string, and an empty list adds nothing. Padding is horizontal
        // only, so consecutive descriptions stack without vertical gaps.
        items(descriptions, span = { GridItemSpan(maxLineSpan) }) { description ->
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.contentPadding),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.body,
            )
        }
    }
    if (item.cards != null) {
        item.cards.map { card ->
            // A single card takes the whole row, otherwise each card takes one column
            item(span = { GridItemSpan(if (item.cards.size == 1) maxLineSpan else 1) }) {
                // Side padding follows the span. A lone full-width card uses the page's horizontal
                // padding. In a multi-card grid each card pads `cardSpacing` on both sides, so two
                // neighbouring cards end up separated by twice `cardSpacing`.
                val sidePadding = if (item.cards.size == 1) SpacingTokens.horizontalPadding else SpacingTokens.cardSpacing
                KCard(
                    modifier = Modifier.padding(
                        start = sidePadding,
                        top = SpacingTokens.cardSpacing,
                        end = sidePadding,
                    ),
                    type = CardType.FILLED,
                ) {
                    // The image area exists only when a URL is present. It is fixed at 176dp high,
                    // with only its top corners rounded so it fits the card's top edge.
                    card.imageUrl?.let { imageUrl ->
                        Surface(
                            modifier = Modifier.fillMaxWidth().height(176.dp),
                            shape = RoundedCornerShape(
                                topStart = TiendaDimensions.cornerRadiusNormal,
                                topEnd = TiendaDimensions.cornerRadiusNormal,
                            ),
                        ) {
                            SanityScaledImage(imageUrl, null, imageLoader)
                        }
                    }
                    // `isNullOrBlank` also skips empty or whitespace-only titles. The description
                    // below is skipped only when null, so an empty description still adds a padded
                    // Text.
                    if (!card.title.isNullOrBlank()) {
                        Text(
                            text = card.title,
                            modifier = Modifier.padding(
                                start = SpacingTokens.contentPadding,
                                top = SpacingTokens.contentPadding,
                                end = SpacingTokens.contentPadding,
                            ),
                            style = TiendaTheme.typography.cardTitle,
                        )
                    }
                    card.description?.let { description ->
                        Text(
                            text = description,
                            modifier = Modifier.padding(SpacingTokens.contentPadding),
                            style = TiendaTheme.typography.body,
                        )
                    }
                    // The local copy lets the non-null link be captured by the click lambda. The
                    // event carries `link.link`, not the text shown.
                    val link = card.link
                    if (link != null) {
                        // Separates the link row from the card content above it.
                        KDivider()
                        // `clickable` comes before `padding`, so the padded area is also part of
                        // the touch target.
                        Row(
                            modifier = Modifier
                                .clickable { onEvent(SanityEvent.EditorialLinkClicked(link.link)) }
                                .padding(SpacingTokens.contentPadding),
                        ) {
                            // `weight(1.0f)` makes the text take the remaining width, which pushes
                            // the icon to the row's end.
                            Text(
                                text = link.displayText,
                                modifier = Modifier.weight(1.0f),
                                style = TiendaTheme.typography.body,
                            )
                            // The icon is decorative, so its null `contentDescription` leaves the
                            // link text as the only thing announced.
                            Icon(
                                painter = rememberVectorPainter(ImageVector.vectorResource(2131231018)),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                tint = TiendaTheme.semanticColors.icon.primary,
                            )
                        }
                    }
                }
            }
        }
    }
}
