/*
 * Renders a debug-menu row that points at NotificationsPermissionDestination. Since an instance is
 * a composable function of LazyItemScope, a lazy list can call it directly for item content. It
 * stores only the image loader and event callback and hands both to CellLinkedItem with a model
 * built from constants.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.NotificationsPermissionDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class PushNotificationsPermissionItem(
  private val imageLoader: ImageLoader,
  private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The scope argument is unused, so list placement does not change the output.
   */
  @Composable
  override fun invoke(itemWithDivider: LazyItemScope) {
    // isFullScreen is fixed to true here, so this entry can never request the destination with
    // false.
    CellLinkedItem(
      LinkedListItemUi(
        id = "notifications_permission",
        title = "Push Notifications Permission",
        navigation = Navigation.Direction(
          direction = NotificationsPermissionDestination(isFullScreen = true),
        ),
      ),
      imageLoader = imageLoader,
      onEvent = onEvent,
    )
  }
}
