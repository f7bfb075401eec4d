/*
 * Adds a "Feedback" section to a lazy list, made of a header and then two linked cells for the
 * callout message and tip screens. Each cell carries a Navigation.Direction to its destination and
 * receives the caller's onEvent and imageLoader.
 */
package no.norsatix.tienda.feature.debug.design.feedback

import androidx.compose.foundation.lazy.LazyListScope
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.CalloutMessageDestination
import com.belretec.messenger.support.TipScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

fun LazyListScope.designFeedback(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    item {
        ListHeader(
            BlockItemUi.ListHeaderUi(title = "Feedback"),
            imageLoader = imageLoader
        )
    }
    // The id strings are fixed literals, so each new entry here needs its own id.
    item {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "callout_message",
                title = "CalloutMessage",
                navigation = Navigation.Direction(
                    CalloutMessageDestination
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
    // This is the only entry added through itemWithDivider; the header and the first cell use
    // plain item.
    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "tip",
                title = "Tip",
                navigation = Navigation.Direction(
                    TipScreenDestination
                )
            ),
            imageLoader = imageLoader,
            onEvent = onEvent
        )
    }
}
