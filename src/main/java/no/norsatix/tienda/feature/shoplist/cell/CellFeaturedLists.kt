/*
 * Lays out the featured product lists block as a column: an optional header, then the lists, then
 * an optional footer. Both the lists and the footer send their events to the same onEvent
 * callback, which the caller owns.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellListOfKListItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.ListFooter
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
internal fun CellFeaturedLists(
    featuredProductListsUi: BlockItemUi.FeaturedProductListsUi,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit,
) {
    Column {
        // When the header is null, a medium spacer is drawn in its place, so some top spacing is
        // always present.
        featuredProductListsUi.header?.let {
            ListHeader(
                item = it,
                textAlign = TextAlign.Start,
                titleTextStyle = TiendaTheme.typography.title,
                imageLoader = imageLoader
            )
        } ?: CellSpacer(SpacingTokens.medium)

        CellListOfKListItems(
            lists = featuredProductListsUi.lists,
            resourceHelper = resourceHelper,
            onEvent = onEvent,
        )

        // A null footer is skipped entirely, with no replacement spacer, unlike the header.
        featuredProductListsUi.footer?.let {
            // The footer gets medium bottom padding, and its callback forwards to onEvent.
            ListFooter(
                it,
                Modifier.padding(bottom = SpacingTokens.medium)
            ) { onEvent(it) }
        }
    }
}
