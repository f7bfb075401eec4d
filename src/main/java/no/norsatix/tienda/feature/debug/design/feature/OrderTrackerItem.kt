/*
 * Draws one fixed row in a debug menu that points at OrderTrackerDestination. The class is itself
 * a composable function of LazyItemScope, so a lazy list can call an instance directly as item
 * content. Its only state is the injected image loader and event callback, which it passes
 * unchanged to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.OrderTrackerDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class OrderTrackerItem(
  private val imageLoader: ImageLoader,
  private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The LazyItemScope argument is never read, so the row comes out the same wherever the list
   * places it.
   */
  @Composable
  override fun invoke(itemWithDivider: LazyItemScope) {
    // The id, title and direction are literals, so every recomposition builds an equal
    // LinkedListItemUi.
    CellLinkedItem(
      LinkedListItemUi(
        id = "order_tracker",
        title = "Order Tracker Circular Bar",
        navigation = Navigation.Direction(
          direction = OrderTrackerDestination,
        ),
      ),
      imageLoader = imageLoader,
      onEvent = onEvent,
    )
  }
}
