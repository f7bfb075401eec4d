/*
 * Renders the payments profile screen: a toolbar with back navigation, a body chosen from the view
 * model's UI state, and alert dialogs driven by a separate dialog flow. The view model comes from
 * Koin, scoped to the hosting activity. User actions from the dialogs, the retry button and the
 * card list all pass through one handler built from the navigator and the model's event flow. With
 * no activity, the model is null, so the toolbar still draws but the body and dialogs stay empty.
 */
package no.norsatix.tienda.feature.paymentsProfile

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileAlertDialog
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel
import no.norsatix.tienda.feature.paymentsProfile.ui.PaymentCardList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The resource helper defaults to a Koin-provided instance. Every visible string, including the
 * toolbar title and the fallback error text, is read through it.
 */
@Composable
fun PaymentsProfileScreen(
    navigator: DestinationsNavigator,
    @StringRes screenName: Int = R.string.analytics_screen_payments_profile,
    helper: ResourceHelper = get()
) {
    // System bars use the secondary background colour, while the scaffold below fills its
    // container with the primary one.
    SystemUiColors(TiendaTheme.semanticColors.background.secondary)
    // Scoped to the hosting activity; stays null when there is none
    val model: PaymentsProfileViewModel? = (LocalContext.current as? ComponentActivity)?.let {
        koinViewModel(viewModelStoreOwner = it)
    }
    // tryEmit does not suspend, so it can run inside click callbacks. Its Boolean result is
    // ignored, and when the model is null the event is simply dropped.
    val onEvent: (UiEvent) -> Unit = { e: UiEvent -> model?.viewEvents?.tryEmit(e) }
    // This one callback is passed to both dialogs, the retry action and the card list, so they all
    // share the same navigation and event routing.
    val listEvents = listEventHandler(navigator = navigator, onEvent = onEvent)
    // The dialog flow starts as PaymentsProfileAlertDialog.NoDialog, so the else branch must stay to
    // draw nothing until a payments dialog arrives.
    model?.deleteDialogFlow?.collectAsState(initial = PaymentsProfileAlertDialog.NoDialog)?.value?.let {
        // Both dialog kinds render the same TiendaAlertDialog and differ only in the model they
        // carry.
        when (it) {
            is PaymentsProfileAlertDialog.DeleteCardDialog -> TiendaAlertDialog(
                model = it.model,
                resourceHelper = helper,
                onEvent = listEvents
            )
            is PaymentsProfileAlertDialog.UpdateNameErrorDialog -> TiendaAlertDialog(
                model = it.model,
                resourceHelper = helper,
                onEvent = listEvents
            )
            else -> {}
        }
    }
    // The body is empty while the state is null or any UiModel other than Loading, Failed or
    // Success. A failure with no message shows the generic failure string.
    Scaffold(
        containerColor = TiendaTheme.semanticColors.background.primary,
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = helper.getString(R.string.profile_payment_heading)
            )
        },
        content = { paddingValues ->
            when (val state = model?.uiState?.collectAsState()?.value) {
                is UiModel.Loading -> CellLoading()
                is UiModel.Failed -> ErrorRetry(
                    message = state.message ?: helper.getString(R.string.data_status_generic_fail),
                    resourceHelper = helper,
                    onRetry = { listEvents(Retry) }
                )
                is UiModel.Success ->
                    PaymentCardList(
                        uiModel = state.data as PaymentsProfileUiModel,
                        paddingValues = paddingValues,
                        resourceHelper = helper,
                        onEvent = listEvents
                    )
                else -> Unit
            }
        })
}
