/*
 * Builds the onboarding row of the debug menu. The constructor stores the image loader and event
 * callback, and invoke hands them to CellLinkedItem along with a LinkedListItemUi whose id, title
 * and route are fixed.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.OnboardingPreviewDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * Debug-menu row for onboarding. It uses the argument-free route OnboardingPreviewDestination, unlike the new-user
 * variant, which passes a flag.
 */
class OnboardingItemContent(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * As a member extension, invoke needs both this instance and a LazyItemScope receiver, so it
     * is reached from inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // A new LinkedListItemUi is created each time this composable runs. All its values are
        // constants, so every instance carries the id "onboarding", the same title and the same
        // route.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "onboarding",
                title = "Onboarding",
                navigation = Navigation.Direction(
                    direction = OnboardingPreviewDestination,
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
