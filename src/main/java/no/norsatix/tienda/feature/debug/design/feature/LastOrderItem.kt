/*
 * Adds a debug menu row that opens the last order preview screen. The class is a composable
 * function of LazyItemScope, so a lazy list can use an instance as item content. Rendering and the
 * handling of taps belong to CellLinkedItem, which gets the item model and both constructor
 * values.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.LastOrderPreviewScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class LastOrderItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The navigation target is the destination as is, with no arguments.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "last_order",
                title = "Last order screen",
                navigation = Navigation.Direction(LastOrderPreviewScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
