/*
 * Builds the debug-menu row that opens the address search screen with isPreview set to true. The
 * constructor keeps an image loader and an event callback. The invoke extension on LazyItemScope
 * passes both, together with a fixed LinkedListItemUi, to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AddressSearchScreenComposeDestination
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

class AddressSearchItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * Because invoke is a member extension, a caller needs this instance and a LazyItemScope at
     * once, so it can only run inside a lazy list item block, for example through with(content) {
     * invoke() }.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "address_search",
                title = "Address Search",
                navigation = Navigation.Direction(
                    // Only the fourth argument is given; the first three keep their defaults (mask 7).
                    direction = AddressSearchScreenComposeDestination(isPreview = true),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
