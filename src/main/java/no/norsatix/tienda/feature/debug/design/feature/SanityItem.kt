/*
 * Adds a debug menu row that opens the Sanity debug screen. An instance is a composable function
 * of LazyItemScope that renders one CellLinkedItem. The image loader and event callback it was
 * built with are passed on unchanged.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SanityDebugScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class SanityItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The lowercase id "sanity" and the capitalised title are separate strings, so the label
        // can change without affecting the id.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "sanity",
                title = "Sanity",
                navigation = Navigation.Direction(SanityDebugScreenDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
