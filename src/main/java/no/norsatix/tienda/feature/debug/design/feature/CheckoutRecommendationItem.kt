/*
 * Adds a debug menu row that opens the checkout recommendations screen. An instance is a
 * composable function of LazyItemScope and can be passed to a lazy list as item content. It
 * renders one CellLinkedItem and forwards its image loader and event callback as they are.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.CheckoutRecommendationsDestination
import androidx.compose.foundation.lazy.LazyItemScope
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class CheckoutRecommendationItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // The destination is passed as is, with no arguments, so every tap points to the same
        // screen.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "checkout_recommendation",
                title = "Checkout recommendations screen",
                navigation = Navigation.Direction(CheckoutRecommendationsDestination),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
