/*
 * Builds the debug-menu row that opens the unsupported-client screen, passing it one positional
 * flag. The class stores an image loader and an event callback, and invoke composes them with a
 * constant LinkedListItemUi through CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.UnsupportedClientPreviewDestination
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Neither constructor value is changed. Both go straight to CellLinkedItem when the row is
 * composed.
 */
class UnsupportedClientItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // UnsupportedClientPreviewDestination(true) is constructed again on each composition. The
        // true goes to that destination's first parameter by position.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "unsupported_client",
                title = "Unsupported client",
                navigation = Navigation.Direction(
                    direction = UnsupportedClientPreviewDestination(true),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
