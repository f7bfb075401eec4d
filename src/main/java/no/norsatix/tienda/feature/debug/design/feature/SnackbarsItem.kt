/*
 * Adds a debug menu row that opens the snackbar preview screen. The class implements a composable
 * function of LazyItemScope, so a lazy list can invoke an instance as item content. It builds one
 * LinkedListItemUi and hands it, with its image loader and event callback, to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SnackbarPreviewDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class SnackbarsItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The id and the title are both the literal "Snackbars".
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "Snackbars",
                title = "Snackbars",
                navigation = Navigation.Direction(SnackbarPreviewDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
