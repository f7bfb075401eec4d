/*
 * Shows a fixed debug-menu row that targets LaunchSurveyDebugScreenDestination. The class
 * implements a composable function of LazyItemScope, so a lazy list can invoke an instance as item
 * content. The injected image loader and event callback are its only fields, and both pass
 * unchanged to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.LaunchSurveyDebugScreenDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class PostShoppingSurveyItem(
  private val imageLoader: ImageLoader,
  private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The scope parameter is not read, so the row renders the same in any position.
   */
  @Composable
  override fun invoke(itemWithDivider: LazyItemScope) {
    // The destination is used as a value with no arguments, unlike the Perks rows. This makes the
    // model fully constant across recompositions.
    CellLinkedItem(
      LinkedListItemUi(
        id = "post_shopping_survey",
        title = "Post-Shopping/Post-Delivery Survey",
        navigation = Navigation.Direction(
          direction = LaunchSurveyDebugScreenDestination,
        ),
      ),
      imageLoader = imageLoader,
      onEvent = onEvent,
    )
  }
}
