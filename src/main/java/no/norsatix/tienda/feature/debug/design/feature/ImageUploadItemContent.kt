/*
 * Builds the debug-menu row titled "Complaint image upload" that points at
 * ImageUploadPreviewScreenDestination. The image loader and event callback given to the
 * constructor pass unchanged into CellLinkedItem when the row is composed.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

class ImageUploadItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "image_upload",
                title = "Complaint image upload",
                navigation = Navigation.Direction(
                    direction = ImageUploadPreviewScreenDestination,
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
