/*
 * Adds a "Styling" section to a lazy list: a header, then two link cells that lead to the
 * typography and spacing screens. The caller's onEvent receives the cells' events, and the same
 * imageLoader is passed to every block.
 */
package no.norsatix.tienda.feature.debug.design.styling

import androidx.compose.foundation.lazy.LazyListScope

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingScreenDestination
import com.belretec.messenger.support.TypographyScreenDestination

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

fun LazyListScope.designStyling(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    item {
        ListHeader(
            item = BlockItemUi.ListHeaderUi(title = "Styling"),
            imageLoader = imageLoader,
        )
    }
    // Each cell carries a fixed id and a Navigation.Direction to its destination object.
    item {
        CellLinkedItem(
            item =
            LinkedListItemUi(
                id = "typography",
                title = "Typography",
                navigation = Navigation.Direction(TypographyScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
    // Only this last cell goes through itemWithDivider; the header and the typography cell use
    // plain item.
    itemWithDivider {
        CellLinkedItem(
            item =
            LinkedListItemUi(
                id = "spacing",
                title = "Spacing",
                navigation = Navigation.Direction(SpacingScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
