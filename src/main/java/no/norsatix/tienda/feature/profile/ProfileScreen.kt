/*
 * Renders the profile screen from two view models: the profile model's uiState chooses between a
 * loading cell, an error with retry, an app restart and the profile UI, while the content model's
 * blockFlow supplies the block list shown inside it. List events are routed by type, so block
 * events go back to the content model and every other event goes to the profile model's
 * viewEvents. Returning from a web view with a result also triggers a retry. A logout cell opens a
 * confirmation dialog, which is held in local state and calls logout only on acceptance.
 */
package no.norsatix.tienda.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import com.belretec.messenger.support.DebugMenuDestination
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.isTitleVisible
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.RestartApp
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.core.ui.block.compose.CellLogout
import no.norsatix.tienda.core.ui.block.compose.CellVersion
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.profile.model.ProfileDisplayModel
import no.norsatix.tienda.feature.profile.ui.LogOutUi
import no.norsatix.tienda.feature.profile.ui.VersionUi
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
internal fun ProfileScreen(
  destinationsNavigator: DestinationsNavigator,
  reloadNeedFromWebView: ResultRecipient<*, Boolean>,
  analyticsScreen: Int = R.string.analytics_screen_profile,
  model: ProfileViewModel = koinViewModel(),
  contentModel: BlockViewModel = koinViewModel { parametersOf(model.profileUseCase) },
  helper: ResourceHelper = koinInject(),
  loader: ImageLoader = koinInject(),
  analytics: AnalyticsHelper = koinInject(),
) {
  SystemUiColors()
  // The Boolean result is ignored, so any navigation result, true or false, reloads the profile.
  reloadNeedFromWebView.onNavResult { _ ->
    model.retry()
  }

  // Set to true by the logout cell and back to false by either dialog outcome; it decides whether
  // the confirmation dialog is composed at the end.
  val dialogState = remember { mutableStateOf(false) }
  val uiState by model.uiState.collectAsState()
  // Starts as an empty persistent list until blockFlow emits, and the Ui branch below treats that
  // empty list as still loading.
  val blockList by contentModel.blockFlow.collectAsState(persistentListOf())
  val listState = rememberLazyListState()
  // Derived from the same list state the LazyColumn uses, so scrolling drives both the toolbar
  // title and its elevation.
  val isVisible by listState.isTitleVisible()

  // tryEmit does not suspend, so the handler can forward non-block events synchronously without a
  // coroutine.
  val listEvents = listEventHandler(destinationsNavigator) { event ->
    if (event is BlockEvent) {
      contentModel.onEvent(event)
    } else {
      model.viewEvents.tryEmit(event)
    }
  }

  // Any UiModel state other than these three falls to the final else branch and renders nothing.
  when (uiState) {
    is UiModel.Loading -> {
      CellLoading(
        modifier = Modifier
          .background(color = TiendaTheme.semanticColors.background.primary),
      )
    }
    is UiModel.Failed -> {
      // uiState is a delegated property, so the is-check does not smart-cast it and an explicit
      // cast is required.
      val failed = uiState as UiModel.Failed
      ErrorRetry(
        message = failed.message ?: helper.getString(R.string.profile_failed),
        helper,
        onRetry = model::retry,
      )
    }
    is UiModel.Success -> {
      val data = uiState.data
      when (data) {
        is ProfileDisplayModel.Logout -> {
          RestartApp(
            data.restartAction,
            data.isAppStartRequired,
          )
        }
        is ProfileDisplayModel.Ui -> {
          val itemsList = data.ui.listItems
          // A Ui state with no blocks yet shows the loading cell instead of a partial screen.
          if (blockList.isEmpty()) {
            CellLoading(
              modifier = Modifier
                .background(color = TiendaTheme.semanticColors.background.primary),
            )
            // This returns from ProfileScreen itself, so the logout dialog block at the bottom is
            // not reached in this composition.
            return
          }
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .background(color = TiendaTheme.semanticColors.background.primary),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            TiendaToolBarWithBackButton(
              onBackPress = remember(destinationsNavigator) {
                {
                  destinationsNavigator.popBackStack()
                }
              },
              title = data.ui.title,
              titleVisible = isVisible,
              backgroundColor = TiendaTheme.semanticColors.background.primary,
              // Drawable resource shown when the screen offers a close button
              icon = if (model.showCloseButton) R.drawable.ic_close else null,
              elevation = if (isVisible) {
                TiendaDimensions.defaultElevation
              } else {
                0.dp
              },
            ) {
              // The debug entry appears only when the display model enables it, and it navigates
              // through the shared event handler rather than the navigator directly.
              if (data.hasDebugMenu) {
                KButton(
                  onClick = remember(listEvents) {
                    {
                      listEvents(
                        Navigation.Direction(DebugMenuDestination),
                      )
                    }
                  },
                  modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
                  text = "Debug",
                  size = KButtonSize.SMALL,
                  type = KButtonType.TERTIARY,
                  textColor = TiendaTheme.semanticColors.text.primary,
                )
              }
            }

            LazyColumn(
              modifier = Modifier.fillMaxWidth(),
              state = listState,
              contentPadding = PaddingValues(top = SpacingTokens.contentPadding),
            ) {
              // The title is also the first list item, and it is rendered here in large type while
              // the toolbar title visibility follows the list's scroll state.
              item {
                Text(
                  text = (uiState.data as ProfileDisplayModel.Ui).ui.title,
                  modifier = Modifier.padding(SpacingTokens.contentPadding),
                  style = TiendaTheme.typography.title,
                )
              }

              // Blocks are rendered with the Profile context and share listEvents, so their events
              // take the same routing as the rest of the screen.
              blockList(
                blockList,
                BlockContext.Profile,
                resourceHelper = helper,
                imageLoader = loader,
                analyticsHelper = analytics,
                onEvent = listEvents,
              )

              // Only LogOutUi and VersionUi items produce cells, and items of any other type are
              // skipped silently.
              tiendaItems(itemsList) { item ->
                when (item) {
                  is LogOutUi -> {
                    CellLogout(item) {
                      // Tapping logout only opens the confirmation dialog, and logout itself waits
                      // for the dialog's positive event.
                      dialogState.value = true
                    }
                  }
                  is VersionUi -> {
                    CellVersion(item)
                  }
                  else -> {}
                }
              }
            }
          }
        }
        // A null data value renders nothing.
        null -> {}
      }
    }
    else -> {}
  }

  if (dialogState.value) {
    // Cancel and dismiss share DismissLogout, so both close the dialog without logging out.
    TiendaAlertDialog(
      TiendaAlertDialogModel(
        titleText = helper.getString(R.string.log_out_title),
        positiveButtonText = helper.getString(R.string.profile_logout_button),
        negativeButtonText = helper.getString(R.string.common_cancel),
        positiveEvent = AcceptLogout,
        dismissEvent = DismissLogout,
        negativeEvent = DismissLogout,
      ),
      helper,
      onEvent = { action ->
        if (action == AcceptLogout) {
          // The flag is cleared before logout so the dialog does not remain composed while the
          // logout is in progress.
          dialogState.value = false
          model.logout()
        } else if (action == DismissLogout) {
          dialogState.value = false
        }
      },
    )
  }
}
