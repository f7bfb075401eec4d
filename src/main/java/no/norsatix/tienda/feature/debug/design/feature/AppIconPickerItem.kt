/*
 * Adds a debug menu row that opens the app icon picker screen. Like the other rows in this
 * package, the class implements a composable function of LazyItemScope and renders one
 * CellLinkedItem. The image loader and event callback from the constructor are passed straight
 * through.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.AppIconPickerScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Instances hold no state of their own beyond the two constructor values, so the same instance can
 * be invoked on every recomposition.
 */
internal class AppIconPickerItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The navigation target is AppIconPickerScreenDestination, passed with no route arguments. Keep this
        // in mind when editing the label or the target.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "App Icon Picker",
                title = "App Icon Picker",
                navigation = Navigation.Direction(AppIconPickerScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
