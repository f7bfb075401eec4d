/*
 * Hosts the order details screen by taking an activity-scoped OrderDetailsViewModel and collecting
 * its UI state, bottom sheet, snack bar and scroll flows. User events go through one handler. It
 * handles receipt downloads itself, asking for storage permission first when needed, and passes
 * every other event to the view model. Results from the remove-items and cancel-order screens
 * become ScrollTo or Refresh events. A Refresh for orderNumber is sent on first composition, and
 * the screen is drawn only once a UI state exists.
 */
package no.norsatix.tienda.feature.orderDetails

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.extensions.downloadFileCheck
import no.norsatix.tienda.core.common.ui.util.UiUtil
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsOptionsBottomSheet
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsWeightReservationBottomSheet
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OrderDetailsWrapper(
    orderNumber: String,
    navigator: DestinationsNavigator,
    resultRecipientRemoveFromOrder: ResultRecipient<*, RemoveItemsScrollResult>,
    reloadNeedFromCancelOrder: ResultRecipient<*, Boolean>,
    @StringRes analyticsScreenName: Int = R.string.analytics_screen_order_details,
    loader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    val context = LocalContext.current

    // The view model is scoped to the hosting activity and not to the navigation entry. If the
    // context is not a ComponentActivity there is no view model, and every view-model call
    // below becomes a no-op.
    val viewModel = (context as? ComponentActivity)?.let {
        koinViewModel<OrderDetailsViewModel>(viewModelStoreOwner = it)
    }
    val state = viewModel?.uiState?.collectAsState()
    val permissionState = rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE")
    // This flag is set only on the path that requests permission. It lets the effect below tell a
    // grant that follows this screen's own request apart from a status that was already Granted at
    // first composition.
    val permissionRequested = remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }

    val listState = rememberLazyListState()

    // The toast is shown even when there is no view model, so it does not prove a download
    // actually started.
    fun downloadReceipt() {
        viewModel?.downloadReceipt()
        UiUtil.showToast(
            context,
            resourceHelper.getString(R.string.checkout_add_payment_method_invoice_download_started_message)
        )
    }

    // This runs once on first composition and again whenever the permission status changes. A
    // download starts only when a permission request was launched and access was then granted.
    LaunchedEffect(permissionState.status) {
        if (permissionRequested.value && permissionState.status == PermissionStatus.Granted) {
            // The flag is cleared before downloading, so each permission request leads to at most
            // one download.
            permissionRequested.value = false
            downloadReceipt()
        }
    }

    // The returned callback is the single entry point for events from the screen, both bottom
    // sheets, the initial load and the navigation results below.
    val listEvents = listEventHandler(navigator) { event ->
        when (event) {
            is OrderDetailsEvents.DownloadReceipt -> {
                // downloadFileCheck decides which lambda runs. The first downloads at once. The
                // second records that a request is pending and opens the system permission dialog,
                // and the LaunchedEffect above finishes the download after a grant.
                context.downloadFileCheck(
                    {
                        downloadReceipt()
                    },
                    {
                        permissionRequested.value = true
                        permissionState.launchPermissionRequest()
                    },
                )
            }
            else -> {
                // Refresh, ScrollTo and every other event are handed to the view model without
                // suspending.
                viewModel?.viewEvents?.tryEmit(event)
            }
        }
    }

    // Keyed on Unit, so the initial load is requested once per entry into composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        listEvents(OrderDetailsEvents.Refresh(orderNumber))
    }

    // The first deleted item id and whether the whole order ended up cancelled are passed on, so
    // the view model can pick the scroll target.
    resultRecipientRemoveFromOrder.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {}
            is NavResult.Value -> {
                val scrollResult = result.value as RemoveItemsScrollResult
                listEvents(
                    OrderDetailsEvents.ScrollTo(
                        scrollResult.firstDeletedId,
                        scrollResult.orderCancelled
                    )
                )
            }
        }
    }

    // Only a true result reloads the order. A false result or a cancelled navigation leaves the
    // current data in place.
    reloadNeedFromCancelOrder.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {}
            is NavResult.Value -> {
                if (result.value as Boolean) {
                    listEvents(OrderDetailsEvents.Refresh(orderNumber))
                }
            }
        }
    }

    // NoBottomSheet is the value used until the flow emits for the first time.
    val orderDetailsBottomSheetState = viewModel?.bottomSheetFlow?.collectAsState(
        OrderDetailsBottomSheet.NoBottomSheet
    )

    // A null value (no view model) and NoBottomSheet both fall through to the else branch, so no
    // sheet is drawn.
    when (val content = orderDetailsBottomSheetState?.value) {
        is OrderDetailsBottomSheet.OptionsBottomSheet ->
            OrderDetailsOptionsBottomSheet(
                listEvents,
                content.orderAgainAction,
                content.fileReportAction,
                content.deliveryImageUrl,
                resourceHelper,
            )
        is OrderDetailsBottomSheet.WeightReservationBottomSheet -> {
            OrderDetailsWeightReservationBottomSheet(
                listEvents,
                content.title,
                content.description,
            )
        }
        else -> {
            // no-op
        }
    }


    LaunchedEffect(Unit) {
        // collectLatest cancels a snack bar that is still showing when a new message arrives, and
        // shows the newer one instead.
        val deletedItemsSnackBarFlow = viewModel?.snackBarFlow
        deletedItemsSnackBarFlow?.collectLatest {
            snackBarHostState.showTiendaSnackBar(it)
        }
    }


    val uiState = state?.value
    // The state can only be Success when a view model exists, so the !! below holds. The collector
    // runs while the state stays Success. Leaving Success cancels it, and returning to Success
    // starts a new one.
    if (uiState is UiModel.Success) {
        LaunchedEffect(Unit) {
            viewModel!!.scrollToFlow.collectLatest {
                // Scroll one position past the emitted index
                listState.scrollToItem(it + 1)
            }
        }
    }

    // Any non-null state is passed to the screen as is. While the state is null, nothing is drawn.
    uiState?.let { uiModel ->
        OrderDetailsScreen(
            orderNumber = orderNumber,
            snackbarHostState = snackBarHostState,
            state = uiModel,
            listState = listState,
            imageLoader = loader,
            resourceHelper = resourceHelper,
            onEvent = listEvents,
            onBackPress = { navigator.popBackStack() },
        )
    }
}
