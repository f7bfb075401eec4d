/*
 * Renders the notification settings screen from the view model's UI state and shows its snackbar
 * messages. User and lifecycle events go through one handler built by listEventHandler from the
 * navigator and a local onEvent callback. That callback opens the system push settings directly
 * and forwards every other event to the view model. NotificationsScreen chooses loading, list or
 * error-retry content from the UiModel variant, and NotificationsList lays out the items inside
 * the Scaffold's insets.
 */
package no.norsatix.tienda.feature.notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.Spacing
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.DefaultTiendaSpaceDivider
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.common.ui.extensions.openPushNotificationSettings
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.notifications.cell.CellNotificationItem
import no.norsatix.tienda.feature.notifications.model.NotificationListItem
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Dependencies default to Koin lookups, so callers usually pass only the navigator. Tests or
 * previews can supply their own view model, image loader or resource helper.
 */
@Composable
internal fun NotificationsScreen(
    navigator: DestinationsNavigator,
    viewModel: NotificationsViewModel = koinViewModel(),
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    SystemUiColors(TiendaTheme.semanticColors.background.secondary)
    val snackBarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, this effect starts once when the screen enters composition and collects until
    // it leaves. Each emitted model is shown on the shared host state, so the snackbar appears in
    // this Scaffold.
    LaunchedEffect(Unit) {
        viewModel.snackBarFlow.collect { snackBarModel ->
            snackBarHostState.showTiendaSnackBar(snackBarModel)
        }
    }
    val uiState: UiModel<GenericListUi> by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Remembered on context and viewModel so the lambda keeps its identity across recompositions,
    // which lets the listEventHandler and the remembered callbacks built from it stay stable. The
    // push-settings event is handled here because it needs an Android Context.
    val onEvent: (UiEvent) -> Unit = remember(context, viewModel) {
        { event ->
            when (event) {
                is NotificationListEvents.OpenPushNotificationSettings -> {
                    context.openPushNotificationSettings()
                }

                else -> {
                    // tryEmit does not suspend, so it can be called from this plain callback. Its
                    // Boolean result is ignored.
                    viewModel.viewEvents.tryEmit(event)
                }
            }
        }
    }
    val listEventHandler = listEventHandler(navigator = navigator, onEvent = onEvent)

    // The observer callback sends ScreenResumed through the same handler as taps, so the view
    // model receives it like any other event.
    TiendaLifecycleObserver(remember(listEventHandler) { { listEventHandler(NotificationListEvents.ScreenResumed) } })

    Scaffold(
        containerColor = TiendaTheme.semanticColors.background.primary,
        topBar = {
            val back: () -> Unit = remember(navigator) {
                {
                    navigator.popBackStack()
                }
            }
            TiendaToolBarWithBackButton(
                back,
                title = resourceHelper.getString(R.string.tab_profile_notifications_title),
            )
        },
        snackbarHost = { TiendaSnackBarHost(snackBarHostState) },
    ) {
        // Each UiModel variant maps to exactly one content block. Unmatched variants fall through
        // to the else branch.
        when (uiState) {
            is UiModel.Loading -> {
                CircularProgressLoading(
                    modifier = Modifier.fillMaxSize(),
                )
            }

            is UiModel.Success -> {
                // `it` is the Scaffold's inner padding, so the list starts below the top bar. A
                // Success with null data draws nothing.
                uiState.data?.let { data ->
                    NotificationsList(it, data.listItems.toImmutableList(), imageLoader, listEventHandler)
                }
            }

            is UiModel.Failed -> {
                // Retry sends Refresh through the shared handler, so it takes the same path as
                // list events.
                ErrorRetry(
                    message = resourceHelper.getString(R.string.error_configuration_fetch_failed_message),
                    resourceHelper = resourceHelper,
                    modifier = Modifier.fillMaxSize(),
                    onRetry = remember(listEventHandler) {
                        { listEventHandler(NotificationListEvents.Refresh) }
                    },
                )
            }

            else -> {
                // Other states draw no content and only write a debug log line.
                Timber.d("Empty UI model for notification data.")
            }
        }
    }
}

/**
 * Stateless list renderer: every interaction is reported as a UiEvent through
 * onUpdateNotification.
 */
@Composable
fun NotificationsList(
    paddingValues: PaddingValues,
    listItems: ImmutableList<GenericListItem>,
    imageLoader: ImageLoader,
    onUpdateNotification: (UiEvent) -> Unit
) {
    // Only the top and bottom Scaffold insets are kept, each grown by Spacing.listPadding; the
    // horizontal insets are dropped.
    val contentPadding = PaddingValues(
        top = paddingValues.calculateTopPadding() + Spacing.listPadding,
        bottom = paddingValues.calculateBottomPadding() + Spacing.listPadding,
    )

    LazyColumn(contentPadding = contentPadding) {
        // Items that are neither notification rows nor tips get no cell, but a divider is still
        // drawn for them.
        tiendaItems(listItems) { index, item ->
            when (item) {
                is NotificationListItem.NotificationFormItem -> {
                    CellNotificationItem(item, onUpdateNotification)
                }

                is NotificationListItem.EnableDeviceSettingsItem -> {
                    KTip(item.tipItem, onUpdateNotification, imageLoader)
                }
            }
            // Gets the item index and the whole list so it can decide spacing from the item's
            // position.
            DefaultTiendaSpaceDivider(index, listItems)
        }
    }
}
