/*
 * Builds the debug-menu row that opens the payments profile preview. Composing it inside a lazy
 * list item passes a constant LinkedListItemUi, the stored image loader and the event callback to
 * CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.PaymentsProfilePreviewDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Both constructor values are only forwarded. This class neither calls onEvent nor uses
 * imageLoader itself.
 */
class PaymentsProfileItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "payments_profile",
                title = "Payments Profile",
                navigation = Navigation.Direction(
                    direction = PaymentsProfilePreviewDestination,
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
