/*
 * Shows a debug screen that lists orders and opens the last-order screen for whichever one is
 * picked. The public screen gets its view model, resource helper and image loader from Koin. It
 * collects the view model's UI state and passes it to a stateless content function, which draws a
 * toolbar list. Each row uses the item's title as the order number for its navigation target.
 * Events from the rows and from the retry action go through listEventHandler before they reach the
 * view model.
 */
package no.norsatix.tienda.feature.debug.design.feature.lastorder

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.LastOrderScreenDestination
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Stateless renderer. A null data list shows as an empty list, the spinner shows only while the
 * model is UiModel.Loading, and the error text comes from the model itself.
 */
@Composable
private fun LastOrderPreviewContent(
  model: UiModel<List<GenericListUi>>,
  navigator: DestinationsNavigator,
  helper: ResourceHelper,
  loader: ImageLoader,
  onEvent: (AssortmentEvent) -> Unit
) {
  // Tapping retry on the error state sends the Retry event back through onEvent instead of
  // reloading here.
  ComposeToolbarListBase(
    toolbarTitle = { "Select order" },
    listContent = {
      val data = model.data ?: emptyList()
      itemsIndexed(data) { index, item ->
        // Every item after the first is separated by an inset divider
        if (index > 0) {
          KDivider(Modifier.padding(start = SpacingTokens.dividerInset), DividerType.DEFAULT)
        }
        // The item's title serves as the row id, the label and the order number, so two items with
        // the same title produce two rows with the same id.
        val linkedListItemUi = LinkedListItemUi(
          id = item.title,
          title = item.title,
          navigation = Navigation.Direction(
            LastOrderScreenDestination(
              screenName = R.string.analytics_screen_use_last_order,
              orderNumber = item.title,
            )
          )
        )
        CellLinkedItem(
          linkedListItemUi,
          loader,
          onEvent
        )
      }
    },
    destinationsNavigator = navigator,
    resourceHelper = helper,
    toolbar = TiendaScreenToolbar.Close,
    isLoading = model is UiModel.Loading,
    title = model.getErrorMessage(helper),
    onErrorRetry = { onEvent(Retry) },
  )
}

@Composable
fun LastOrderPreviewScreen(
  navigator: DestinationsNavigator,
  model: LastOrderPreviewViewModel = koinViewModel(),
  helper: ResourceHelper = koinInject(),
  loader: ImageLoader = koinInject(),
) {
  // listEventHandler gets both the navigator and a forward to the view model's onEvent, so one
  // callback serves the rows and the retry action.
  val onEventHandler: (AssortmentEvent) -> Unit =
    listEventHandler(navigator = navigator, onEvent = { model.onEvent(it) })
  // The state is collected only while the lifecycle is at least STARTED, and each new emission
  // recomposes the content.
  val modelState by model.uiState.collectAsStateWithLifecycle()
  LastOrderPreviewContent(
    modelState,
    navigator,
    helper,
    loader,
    onEvent = { onEventHandler(it) },
  )
}
