package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.ActionSheetAction
import no.norsatix.tienda.core.common.ui.compose.components.ActionSheetModal
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.helper.ResourceHelper

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CancelRecurringDeliveryBottomSheet(
    navigator: DestinationsNavigator,
    cancelAll: Boolean,
    resultNavigator: ResultBackNavigator<Boolean>,
    slotId: Int,
    viewModel: CancelRecurringDeliveryViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    val successWithoutError by viewModel.slotCancelledSuccessfully.collectAsState()
    val error by viewModel.cancellationError.collectAsState()
    val cancellingSlot by viewModel.isCancellingSlot.collectAsState()

    if (successWithoutError) {
        resultNavigator.setResult(true)
        navigator.popBackStack()
    }

    val title =
        if (cancelAll) {
            R.string.recurring_delivery_cancel_reservation_popup_cancel_regular_deliveries_heading
        } else {
            R.string.recurring_delivery_skip_next_delivery_popup_confirmation_heading
        }

    val description =
        if (cancelAll) {
            R.string.recurring_delivery_cancel_reservation_popup_cancellation_summary
        } else {
            R.string.recurring_delivery_skip_next_delivery_popup_confirmation_summary
        }

    val confirm =
        if (cancelAll) {
            R.string.recurring_delivery_cancel_reservation_popup_confirm_cancelation_cta
        } else {
            R.string.common_cta_confirm
        }

    TiendaTheme {
        ActionSheetModal(
            isVisible = cancellingSlot,
            title = resourceHelper.getString(title),
            subtitle = resourceHelper.getString(description),
            footer = error,
            actions =
                listOf(
                    ActionSheetAction(
                        title = resourceHelper.getString(confirm),
                        isDestructive = true,
                        event = CancelRecurringDeliveryEvents.Cancel,
                    ),
                ).toImmutableList(),
            onEvent = remember(navigator, viewModel, cancelAll) {
                { event: UiEvent ->
                    when (event) {
                        is CloseBottomSheet -> navigator.navigateUp()
                        is CancelRecurringDeliveryEvents.Cancel -> viewModel.cancelSlot(cancelAll)
                    }
                }
            },
        )
    }
}
