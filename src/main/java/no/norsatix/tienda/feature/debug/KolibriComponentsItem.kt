/*
 * Renders the debug-menu row that leads to the Kolibri design screen. It passes a
 * LinkedListItemUi, pointing at DesignScreenDestination, together with the image loader and
 * onEvent callback to CellLinkedItem, which draws the cell.
 */
package no.norsatix.tienda.feature.debug

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.DesignScreenDestination
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.NativeNavigationPath
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class KolibriComponentsItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        CellLinkedItem(
            LinkedListItemUi(
                id = NativeNavigationPath.DESIGN.id,
                title = "Kolibri components",
                navigation = Navigation.Direction(DesignScreenDestination),
            ),
            imageLoader,
            onEvent,
        )
    }
}
