/*
 * Builds the stepper row of the debug menu. Its invoke extension, run inside a lazy list item,
 * passes a fixed LinkedListItemUi, the stored image loader and the event callback to
 * CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Debug-menu row that opens the stepper component demo through the argument-free route StepperPreviewScreenDestination.
 */
class StepperItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * Requires a LazyItemScope receiver as well as this instance, so a caller reaches it from an
     * item block, for example with with(content) { invoke() }.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // StepperPreviewScreenDestination has no import, so it resolves from this package.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "stepper",
                title = "Stepper",
                navigation = Navigation.Direction(
                    direction = StepperPreviewScreenDestination,
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
