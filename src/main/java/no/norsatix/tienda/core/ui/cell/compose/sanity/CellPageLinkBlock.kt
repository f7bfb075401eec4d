/*
 * Adds an editorial page-link section to a lazy grid as one full-width title item followed by one
 * item per link. Each link item becomes an ImageLinkCell: a fixed-height card with a thumbnail on
 * the left and two lines of text on the right. Tapping a card sends
 * SanityEvent.EditorialLinkClicked with that link to the caller's onEvent, so navigation is left
 * to whoever handles the event.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.sanity.LinkUi
import no.norsatix.tienda.core.ui.model.sanity.PageLinkBlockUi
import no.norsatix.tienda.feature.campaign.SanityEvent
import org.koin.compose.koinInject

fun LazyGridScope.cellPageLinkBlock(
    link: PageLinkBlockUi,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Header spans the whole grid row
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = { cellTitle(stringRes = R.string.editorial_related_links) }
    )
    // A null list gives zero link items, but the title item above is still added, so the header
    // shows even with no links.
    val linksArray = link.linksArray.orEmpty()
    // No span is given here, so each link takes the grid's default single cell rather than the
    // full row like the title.
    items(linksArray) { item ->
        ImageLinkCell(
            imageLoader = imageLoader,
            model = item.link.pageThumbnailUrl.orEmpty(),
            linkUi = item.link,
            description = item.displayText,
            onEvent = onEvent
        )
    }
}

/**
 * The section title above the links, centred in the section-title style like the other editorial
 * block titles.
 */
@Composable
private fun cellTitle(@StringRes stringRes: Int) {
    Column {
        // The extra-large spacer sits inside the title item, separating the section from whatever
        // grid content comes before it.
        CellSpacer(SpacingTokens.EXTRA_LARGE)
        Text(
            text = stringResource(stringRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getHorizontalPadding()),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.sectionTitle,
        )
    }
}

/**
 * The resourceHelper parameter is resolved from Koin unless a caller passes one in. The model
 * parameter is the thumbnail source, which is an empty string when the page has no thumbnail URL.
 */
@Composable
fun ImageLinkCell(
    imageLoader: ImageLoader,
    model: String,
    linkUi: LinkUi.PageLink,
    description: String,
    resourceHelper: ResourceHelper = koinInject(),
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The padding comes before height in the modifier chain, so 144dp is the card's own height and
    // the vertical padding c is added outside it on both sides.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.e, vertical = SpacingTokens.c)
            .height(144.dp),
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusNormal),
    ) {
        // The click handler sits on the card inside the padded Surface, so taps in the outer
        // padding do not fire the event.
        KCard(
            modifier = Modifier.clickable { onEvent(SanityEvent.EditorialLinkClicked(linkUi)) },
            type = CardType.FILLED,
        ) {
            Row(
                Modifier.padding(SpacingTokens.d)
            ) {
                // The thumbnail frame is a fixed 176 by 120dp regardless of the image, with the
                // same corner radius as the outer card.
                Surface(
                    modifier = Modifier
                        .width(176.dp)
                        .height(120.dp),
                    shape = RoundedCornerShape(TiendaDimensions.cornerRadiusNormal),
                ) {
                    SanityScaledImage(model, null, imageLoader)
                }
                Column(
                    Modifier.padding(SpacingTokens.d)
                ) {
                    // The first line is a fixed label from resources, and the link's displayText
                    // follows below it after a small spacer.
                    Text(
                        text = resourceHelper.getString(R.string.editorial_link_read_also),
                        style = TiendaTheme.typography.bodyLarge.copy(color = TiendaTheme.semanticColors.text.primary)
                    )
                    CellSpacer(SpacingTokens.b)
                    Text(
                        text = description,
                        style = TiendaTheme.typography.bodyMedium.copy(color = TiendaTheme.semanticColors.text.primary)
                    )
                }
            }
        }
    }
}
