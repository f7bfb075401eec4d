/*
 * Builds the debug-menu row for the new-user onboarding card. Its invoke extension must run inside
 * a lazy list item scope, and it wraps a constant LinkedListItemUi in CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

class NewUserOnboardingItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "new_user_onboarding",
                title = "New User Onboarding Card",
                navigation = Navigation.Direction(
                    direction = NewUserOnboardingPreviewScreenDestination(true),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
