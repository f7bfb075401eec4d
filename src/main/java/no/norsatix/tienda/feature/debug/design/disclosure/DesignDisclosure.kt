/*
 * Adds a "Disclosure" section to a lazy list: a header, then two linked rows leading to the
 * Accordion and Tabs destinations, with the caller's onEvent and imageLoader passed through to
 * each.
 */
package no.norsatix.tienda.feature.debug.design.disclosure

import com.belretec.messenger.support.AccordionRouteDestination
import androidx.compose.foundation.lazy.LazyListScope
import com.belretec.messenger.support.ScreenEvent
import com.belretec.messenger.support.TabsScreenDestination

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

/**
 * Each call below adds one row, in the order the rows appear.
 */
fun LazyListScope.designDisclosure(
    onEvent: (ScreenEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    // The header goes in through plain item, unlike the two link rows, which use itemWithDivider.
    item {
        ListHeader(
            item = BlockItemUi.ListHeaderUi(title = "Disclosure"),
            imageLoader = imageLoader,
        )
    }
    itemWithDivider {
        // onEvent is passed through unchanged, so CellLinkedItem and the caller decide how a tap
        // is handled.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "accordion",
                title = "Accordion",
                navigation = Navigation.Direction(AccordionRouteDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
    itemWithDivider {
        // This row has the same shape as the Accordion row; only its id, title and destination
        // differ.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "tabs",
                title = "Tabs",
                navigation = Navigation.Direction(TabsScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
