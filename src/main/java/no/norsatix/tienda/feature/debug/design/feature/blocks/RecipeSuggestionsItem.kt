/*
 * Renders the "Recipe suggestions" row of the design-block debug list. Its navigation is a
 * Direction to a BlocksDebugScreenDestination built from the same title and the raw resource
 * block_recipe_suggestions. CellLinkedItem draws the row using the injected image loader and sends
 * its UiEvents to onEvent.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.BlocksDebugScreenDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

class RecipeSuggestionsItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // As in the other Direction rows, no pill is given, so the model's default for pill
        // applies.
        val uiData = LinkedListItemUi(
            title = "Recipe suggestions",
            navigation = Navigation.Direction(BlocksDebugScreenDestination("Recipe suggestions", R.raw.block_recipe_suggestions)),
            id = "recipe-suggestions"
        )

        CellLinkedItem(uiData, imageLoader, onEvent)
    }
}
