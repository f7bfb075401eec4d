/*
 * Appends a navigation section to a lazy list: a header item, then one linked cell pointing at the
 * link demo screen. Items are emitted in call order, so the header sits directly above the cell.
 */
package no.norsatix.tienda.feature.debug.design.navigation

import androidx.compose.foundation.lazy.LazyListScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.LinkScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

fun LazyListScope.designNavigation(
    onEvent: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    item {
        ListHeader(
            item = BlockItemUi.ListHeaderUi(
                title = "Navigation",
            ),
            imageLoader = imageLoader,
        )
    }

    item {
        // The destination rides in the item's navigation field as a Navigation.Direction, and
        // onEvent is forwarded alongside so the cell can report taps to the caller.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "link",
                title = "Link",
                navigation = Navigation.Direction(LinkScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
