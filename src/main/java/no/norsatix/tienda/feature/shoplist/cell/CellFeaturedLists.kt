package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.BlockCellEvent
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.TextAlignment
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
    onEvent: (BlockCellEvent) -> Unit,
) {
    Column {
        // Without a header a top spacer keeps the gap where the title would sit.
        featuredProductListsUi.header?.let {
            ListHeader(
                header = it,
                textAlign = TextAlignment.Start,
                textStyle = TiendaTheme.typography.title,
                imageLoader = imageLoader
            )
        } ?: CellSpacer(top = SpacingTokens.medium)

        // The lists render between header and footer, in the order given.
        CellListOfKListItems(
            cellListItemUiList = featuredProductListsUi.lists,
            resourceHelper = resourceHelper,
            onEvent = onEvent,
        )

        // The footer is optional; its events are forwarded unchanged to onEvent, and it carries
        // bottom padding because nothing follows it.
        featuredProductListsUi.footer?.let {
            ListFooter(
                it,
                Modifier.padding(bottom = SpacingTokens.medium)
            ) { onEvent(it) }
        }
    }
}
