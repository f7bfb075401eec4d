/*
 * Adds one full-width item to a lazy grid that lays out a centered, wrapping row of primary
 * buttons, one for each entry in the block's link list. Each button is drawn by ButtonLinkCell,
 * which sends SanityEvent.EditorialLinkClicked with that entry's LinkUi to the caller's onEvent
 * when clicked. No state is held here.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.ui.model.sanity.LinkUi
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.ui.model.sanity.LinkBlockUi
import no.norsatix.tienda.feature.campaign.SanityEvent

/**
 * Draws a large primary button. On click it wraps linkUi in EditorialLinkClicked, so the event
 * carries only the link and not the button text.
 */
@Composable
public fun ButtonLinkCell(
    text: String,
    linkUi: LinkUi,
    modifier: Modifier = Modifier,
    onEvent: (AssortmentEvent) -> Unit,
) {
    KButton(
        text = text,
        onClick = { onEvent(SanityEvent.EditorialLinkClicked(linkUi)) },
        modifier = modifier,
        size = KButtonSize.LARGE,
        type = KButtonType.PRIMARY
    )
}

/**
 * The opt-in is required because FlowRow is marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
public fun LazyGridScope.cellLinkBlock(
    link: LinkBlockUi,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Spans the full width of the grid
    item(span = { GridItemSpan(maxLineSpan) }) {
        // Buttons that do not fit on one line wrap onto the next line. Each line is centered, and
        // lines are spaced a medium token apart.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.medium),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
        ) {
            // If linksArray is null, the full-width padded item is still added but stays empty.
            // The gap between neighbouring buttons comes from each button's extraSmall horizontal
            // padding, which doubles between two buttons.
            link.linksArray?.forEach { ctaLink ->
                ButtonLinkCell(
                    text = ctaLink.displayText,
                    linkUi = ctaLink.link,
                    modifier = Modifier.padding(horizontal = SpacingTokens.extraSmall),
                    onEvent = onEvent,
                )
            }
        }
    }
}
