/*
 * Shows a complaint screen where the customer picks how a refund is paid, either a coupon or a
 * payment refund, and then submits the report. The top-level screen connects the composables to
 * the view model. Every UI event passes through listEventHandler into viewModel.viewEvents, a
 * success event pops back to HomeTabScreen, and dialogFlow drives an alert dialog. The content
 * composable keeps the chosen refund type and the required-field error as local saveable state. It
 * reports each choice to the view model as it happens and sends only a bare SubmitClicked on
 * submit. The button's loading flag belongs to the screen: submit sets it, and the arrival of a
 * dialog clears it.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.ObserveOnLaunchEffect
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.model.RefundType
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * resourceHelper and viewModel fall back to Koin lookups, so callers normally supply only the
 * navigator.
 */
@Composable
fun SelectRefundOptionScreen(
    navigator: DestinationsNavigator,
    trackScreenView: Boolean = true,
    analyticsScreen: Int = R.string.analytics_screen_order_complaint_success,
    resourceHelper: ResourceHelper = koinInject(),
    viewModel: SelectRefundOptionsViewModel = koinViewModel(),
) {
    SystemUiColors()
    val viewEvents = viewModel.viewEvents
    // rememberSaveable keeps the spinner state across configuration changes. Nothing here resets
    // it except a dialog being shown.
    var isLoading by rememberSaveable { mutableStateOf(false) }
    // view is the one callback handed to every child. tryEmit emits without suspending, so it can
    // run inside plain click lambdas.
    val view = listEventHandler(navigator, onEvent = { viewEvents.tryEmit(it) })

    val uiEvents = viewModel.uiEvents
    // Collects one-off UI events. On a successful submit the back stack is popped down to
    // HomeTabScreen, which stays on the stack because inclusive is false, and no state of the
    // popped entries is saved. Other events are ignored here.
    uiEvents.ObserveOnLaunchEffect {
        when (it) {
            is SelectRefundOptionsEvent.ReportSubmittedSuccessfully -> {
                navigator.popBackStack(route = HomeTabScreen, inclusive = false, saveState = false)
            }
            else -> {}
        }
    }

    // NoDialog is only the initial value. A dialog whose model is null draws nothing.
    val dialog = viewModel.dialogFlow.collectAsState(ComplaintDialog.NoDialog).value
    dialog.model?.let {
        // This runs during composition, so on every recomposition while a dialog model is present
        // the submit button stops loading. That lets the user press it again after dismissing the
        // dialog.
        isLoading = false
        TiendaAlertDialog(it, resourceHelper, view)
    }

    // The screen owns the loading flag, and the content only asks for it to be set through
    // sendReportClicked.
    SuccessContent(
        resourceHelper = resourceHelper,
        isLoading = isLoading,
        sendReportClicked = {
            isLoading = true
        },
        onEvent = view,
    )
}

/**
 * Holds the form state that the view model does not echo back. A null refund type means no choice
 * has been made yet.
 */
@Composable
private fun SuccessContent(
    resourceHelper: ResourceHelper,
    isLoading: Boolean,
    sendReportClicked: () -> Unit,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // fillMaxHeight combined with SpaceBetween pins the submit button to the bottom when the
    // content is short. verticalScroll lets everything scroll when the content is taller than the
    // screen. The insets are zeroed, so only the Scaffold's own paddingValues are applied.
    Scaffold(
        content = { paddingValues ->
            var refundTypeSelected by rememberSaveable { mutableStateOf<RefundType?>(null) }
            var requiredFieldError by rememberSaveable { mutableStateOf(false) }
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.screenPadding),
                ) {
                    PageHeader(
                        resourceHelper,
                    )

                    Spacer(SpacingTokens.screenPadding)

                    Text(
                        text = resourceHelper.getString(R.string.order_complaint_refund_options_modal_refund_method_heading),
                        modifier = Modifier.fillMaxWidth(),
                        style = TiendaTheme.typography.subtitle,
                    )

                    // Both buttons compare against the same refundTypeSelected, so at most one of
                    // them appears selected.
                    KRadioButton(
                        selected = refundTypeSelected == RefundType.IssueCoupon,
                        onSelectionChange = {
                            onSelectionChange(
                                onEvent = onEvent,
                                selected = it,
                                requiredFieldError = {
                                    requiredFieldError = it
                                },
                                radioOptionSelected = {
                                    refundTypeSelected = it
                                },
                                optionType = RefundType.IssueCoupon,
                            )
                        },
                        enabled = true,
                        title = resourceHelper.getString(R.string.order_complaint_refund_options_modal_coupon_option_label),
                    )

                    KRadioButton(
                        selected = refundTypeSelected == RefundType.RefundPayment,
                        onSelectionChange = {
                            onSelectionChange(
                                onEvent = onEvent,
                                selected = it,
                                requiredFieldError = { requiredFieldError = it },
                                radioOptionSelected = { refundTypeSelected = it },
                                optionType = RefundType.RefundPayment,
                            )
                        },
                        enabled = true,
                        title = resourceHelper.getString(R.string.order_complaint_refund_options_modal_cash_back_option_label),
                    )

                    // Appears only after submit is pressed with no choice. onSelectionChange hides
                    // it again as soon as an option is picked.
                    if (requiredFieldError) {
                        KCallOut(
                            alertItem = AlertItem(
                                null,
                                description = resourceHelper.getString(R.string.order_complaint_refund_options_modal_required_field_error_message),
                                hasCloseIcon = false,
                                alertType = AlertType.Critical(),
                            ),
                            resourceHelper = resourceHelper,
                            onEvent = onEvent,
                        )
                    }
                }

                TiendaPrimaryButton(
                    text = resourceHelper.getString(R.string.order_complaints_button_submit_report),
                    modifier = Modifier.padding(
                        start = SpacingTokens.screenPadding,
                        end = SpacingTokens.screenPadding,
                        bottom = SpacingTokens.sectionSpacing,
                        top = SpacingTokens.screenPadding,
                    ),
                    onClick = {
                        if (refundTypeSelected == null) {
                            // Without a selection, only the error flag changes. No event is sent
                            // and loading stays false.
                            requiredFieldError = true
                        } else {
                            // Loading is switched on before the event is sent. The chosen type is
                            // not part of SubmitClicked, because the view model already received
                            // it through earlier RefundOptionUpdated events.
                            sendReportClicked()
                            onEvent.invoke(SelectRefundOptionsEvent.SubmitClicked)
                        }
                    },
                    loading = isLoading,
                )
            }
        },
        topBar = {
            TiendaToolBarWithBackButton(
                title = resourceHelper.getString(R.string.order_complaints_title),
                backgroundColor = TiendaTheme.semanticColors.background.backgroundActionSecondary,
                // icon resource id
                icon = R.drawable.ic_arrow_back,
                onBackPress = {
                    onEvent.invoke(SelectRefundOptionsEvent.GoBackClicked)
                },
            )
        },
        containerColor = TiendaTheme.semanticColors.background.backgroundActionSecondary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    )
}

/**
 * Acts only when the radio button reports true. A false callback is ignored, so once a type is
 * chosen the selection never goes back to null. For example, tapping the coupon option after a
 * failed submit sets refundTypeSelected to IssueCoupon, sets requiredFieldError to false, then
 * sends RefundOptionUpdated(IssueCoupon).
 */
private fun onSelectionChange(
    onEvent: (AssortmentEvent) -> Unit,
    selected: Boolean,
    requiredFieldError: (Boolean) -> Unit,
    radioOptionSelected: (RefundType?) -> Unit,
    optionType: RefundType,
) {
    if (selected) {
        radioOptionSelected.invoke(optionType)
        requiredFieldError.invoke(false)
        onEvent.invoke(SelectRefundOptionsEvent.RefundOptionUpdated(optionType))
    }
}

/**
 * A ColumnScope extension, so its images, texts and spacers stack inside the caller's centred
 * Column. It draws the illustration tinted primary violet, then the recap title and the recap
 * description, with fixed spacing between them.
 */
@Composable
private fun ColumnScope.PageHeader(resourceHelper: ResourceHelper) {
    Spacer(SpacingTokens.sectionSpacing)

    Image(
        painter = painterResource(id = R.drawable.ic_lady_with_keyboard),
        modifier = Modifier.size(TiendaDimensions.bannerBig),
        contentDescription = "",
        colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.icon.primaryViolet),
    )

    Spacer(SpacingTokens.sectionSpacing)

    Text(
        text = resourceHelper.getString(R.string.order_complaints_recap_title),
        style = TiendaTheme.typography.headline,
    )

    Spacer(SpacingTokens.textSpacing)

    Text(
        text = resourceHelper.getString(R.string.order_complaints_recap_description),
        style = TiendaTheme.typography.body,
    )
}
