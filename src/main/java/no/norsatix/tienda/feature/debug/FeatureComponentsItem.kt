/*
 * Renders one debug-menu row that opens the feature components screen. It builds a
 * LinkedListItemUi with a direct navigation target and hands it to CellLinkedItem, along with the
 * injected image loader and the onEvent callback, which draw and wire up the cell.
 */
package no.norsatix.tienda.feature.debug

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.FeatureComponentsScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class FeatureComponentsItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The id here is the fixed literal "feature", whereas the Kolibri row takes its id from
        // NativeNavigationPath.DESIGN.
        CellLinkedItem(
            LinkedListItemUi(
                id = "feature",
                title = "Feature components",
                navigation = Navigation.Direction(FeatureComponentsScreenDestination),
            ),
            imageLoader,
            onEvent,
        )
    }
}
