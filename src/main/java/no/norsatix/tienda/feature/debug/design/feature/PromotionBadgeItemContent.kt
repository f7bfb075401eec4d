/*
 * Builds the promotion badge row of the debug menu. The class keeps the image loader and event
 * callback, and its LazyItemScope invoke extension composes CellLinkedItem with a LinkedListItemUi
 * that sets only an id, a title and a navigation target.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.PromotionBadgeDestination
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Holds no state beyond the two constructor values, so one instance can be reused every time the
 * row is composed.
 */
class PromotionBadgeItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * The call must happen inside a lazy list item scope with this instance in scope, since invoke
     * is declared as an extension on LazyItemScope within the class.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The route PromotionBadgeDestination has no parameters, so every tap leads to the same destination.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "promotion_badge",
                title = "Promotion Badge",
                navigation = Navigation.Direction(
                    direction = PromotionBadgeDestination,
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
