/*
 * Adds a debug menu row that opens the preferences screen with isPreview set to true. Because the
 * class implements a composable function of LazyItemScope, the hosting lazy list can call an
 * instance as item content. All rendering is left to CellLinkedItem, which gets the item model,
 * the image loader and the event callback.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.PreferencesScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class AccountPreferencesItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The id "account_preferences" and the title are separate strings here, so the label can
        // change without changing the id.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "account_preferences",
                title = "Account preferences",
                navigation = Navigation.Direction(
                    direction = PreferencesScreenDestination(isPreview = true),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
