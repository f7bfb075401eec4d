/*
 * Shows a confirmation dialog for cancelling an order and turns the dialog's button events into
 * either a cancel request or a plain close. CancelOrderDialog builds the texts and the model and
 * passes every event to handleDialogEvent. For a confirm, handleDialogEvent launches the
 * repository call in the composable's coroutine scope. On success it posts a refresh event on the
 * shared app-event flow, reports true to the caller and navigates up. On failure it shows a toast
 * and the dialog stays open.
 */
package no.norsatix.tienda.feature.orderDetails.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import org.koin.compose.koinInject

/**
 * The dependencies default to Koin injection, so callers normally pass only the order number and
 * the two navigators.
 */
@Composable
fun CancelOrderDialog(
    orderNumber: String,
    navigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<Boolean>,
    resourceHelper: ResourceHelper = koinInject(),
    orderRepository: OrdersRepository = koinInject(),
    @SuppressLint("ComposeMutableParameters") appEvents: MutableSharedFlow<Any> = koinInject(),
) {
    // This scope is tied to the composable, so a pending cancel request is cancelled if the dialog
    // leaves composition.
    val scope = rememberCoroutineScope()
    // The context is captured here because the event handler runs outside composition and still
    // needs a context for the toast.
    val context = LocalContext.current
    val title = resourceHelper.getString(R.string.order_details_options_sheet_cancel_order)
    val message = resourceHelper.getString(R.string.order_details_cancel_description)
    val confirmTitle = resourceHelper.getString(R.string.order_details_cancel_confirm_action_title)
    val denyTitle = resourceHelper.getString(R.string.order_details_cancel_deny_action_title)

    // The dialog is marked critical. Dismissing and denying both send DismissCancelOrder, so the
    // two behave the same.
    val model =
        TiendaAlertDialogModel(
            titleText = title,
            descriptionText = message,
            positiveButtonText = confirmTitle,
            negativeButtonText = denyTitle,
            positiveEvent = CancelOrder,
            dismissEvent = DismissCancelOrder,
            negativeEvent = DismissCancelOrder,
            critical = true,
        )

    TiendaAlertDialog(
        model = model,
        resourceHelper = resourceHelper,
        onEvent = { event ->
            handleDialogEvent(
                scope = scope,
                navigator = navigator,
                repository = orderRepository,
                orderNumber = orderNumber,
                appEvents = appEvents,
                resultNavigator = resultNavigator,
                context = context,
                helper = resourceHelper,
                event = event,
            )
        },
    )
}

/**
 * Every dialog event lands here; any event other than the two handled below is ignored.
 */
@Suppress("LongParameterList")
private fun handleDialogEvent(
    scope: CoroutineScope,
    navigator: DestinationsNavigator,
    repository: OrdersRepository,
    orderNumber: String,
    appEvents: MutableSharedFlow<Any>,
    resultNavigator: ResultBackNavigator<Boolean>,
    context: android.content.Context,
    helper: ResourceHelper,
    event: AssortmentEvent,
) {
    when (event) {
        is CancelOrder -> {
            // The request runs asynchronously, so the click handler returns at once while the
            // cancel call is still in progress.
            scope.launch {
                val result = repository.cancelOrderWithOrderNumber(orderNumber)
                // Only a value of exactly true counts as success; false or null falls to the toast
                // branch and leaves the dialog open.
                if (result.dataOrNull == true) {
                    // Screens listening on the shared flow get their refresh request before this
                    // dialog reports its result and closes.
                    appEvents.emit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
                    resultNavigator.setResult(true)
                    navigator.navigateUp()
                } else {
                    Toast
                        .makeText(
                            context,
                            helper.getString(R.string.data_status_generic_fail),
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
        }

        is DismissCancelOrder -> {
            // This closes the dialog without setting any result for the caller.
            navigator.navigateUp()
        }

        else -> {}
    }
}
