/*
 * Shows the orders screen as a scrolling vertical Compose list, picking a cell for each row by its
 * runtime type: an order cell, a section header or a load-more cell. The caller supplies the rows
 * and receives user actions from those cells through the one onEvent callback, so this function
 * holds no state of its own. Spacing between rows comes from DefaultTiendaSpaceDivider, which gets
 * the row index along with the whole list.
 */
package no.norsatix.tienda.feature.orders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

import com.belretec.messenger.support.AssortmentEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.DefaultTiendaSpaceDivider
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.orders.cell.CellOrder
import no.norsatix.tienda.feature.orders.model.OrderListItems

/**
 * A row of any other GenericListItem subtype matches no branch of the when, so nothing is drawn
 * for it.
 */
@Composable
fun OrderList(
    listItems: ImmutableList<GenericListItem>,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // contentPadding pads the scrolling content rather than the viewport, so only the first and
    // last rows get the extra vertical space.
    LazyColumn(
        contentPadding = PaddingValues(
            vertical = SpacingTokens.verticalListPadding,
        ),
        content = {
            tiendaItems(
                items = listItems,
                itemContent = { item ->
                    when (item) {
                        is OrderListItems.OrderContentUi -> CellOrder(
                            orderContent = item,
                            onEvent = onEvent,
                        )
                        is StickyHeader.CartGroup -> KSectionHeader(
                            item = item,
                            backgroundColor = TiendaTheme.semanticColors.background.primary,
                            onClick = { onEvent(it) },
                        )
                        is BlockItemUi.ListLoadMoreUi -> CellLoadMore(
                            onEvent = onEvent,
                        )
                    }
                },
                divider = { index ->
                    DefaultTiendaSpaceDivider(index, listItems)
                },
            )
        },
    )
}
