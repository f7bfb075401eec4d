/*
 * Adds a debug menu row that opens the in-app review preview screen. The class implements a
 * composable function of LazyItemScope and renders a single CellLinkedItem, handing on its
 * constructor's image loader and event callback.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.AppReviewPreviewScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class InAppReviewItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The id and the title share the literal "In-App Review", so editing one alone makes them
        // differ.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "In-App Review",
                title = "In-App Review",
                navigation = Navigation.Direction(AppReviewPreviewScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
