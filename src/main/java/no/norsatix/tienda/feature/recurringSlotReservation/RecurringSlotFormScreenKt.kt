/*
 * Renders the form for setting up a recurring delivery reservation. The screen collects
 * reservation progress, reservation errors and form state from the view model's state flows. It
 * wraps the content in a flow container whose proceed action asks the view model to validate and
 * create the reservation. The content shows either a retry panel for a failed load or a form built
 * from the loaded data. Each user choice goes back to the view model as a UI event, and navigation
 * events from the view model are passed on to the navigator.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSelect
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.recurringSlotReservation.components.FlowView
import no.norsatix.tienda.feature.recurringSlotReservation.components.PickedSlotCard
import no.norsatix.tienda.feature.recurringSlotReservation.model.Frequency
import no.norsatix.tienda.feature.recurringSlotReservation.model.RecurringSlotFormUiModel
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf
import org.koin.androidx.compose.koinViewModel

/**
 * Koin builds the view model with isEditing as its parameter. The navigator, the progress flag and
 * the error text are passed through to the flow container.
 */
@Composable
fun RecurringSlotFormScreen(
    navigator: DestinationsNavigator,
    isEditing: Boolean = false,
    isDismissible: Boolean = true,
    analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_setup_main,
    useCloseButton: Boolean = false,
    viewModel: RecurringSlotFormViewModel = koinViewModel(parameters = { parametersOf(isEditing) }),
    resourceHelper: ResourceHelper = get()
) {

    val isPerformingReservation by viewModel.isPerformingReservation.collectAsState()
    val reservationError: String? by viewModel.reservationError.collectAsState()

    val uiState by viewModel.uiState.collectAsState()

    // tryEmit does not suspend, so it can be called from plain click callbacks. Whether an event
    // is kept depends on the view-event flow's buffer.
    val onViewEvent: (UiEvent) -> Unit = { viewModel.viewEvents.tryEmit(it) }

    // Follow navigation events emitted by the view model
    LaunchedEffect(viewModel) {
        // Each emitted event is handled once, outside of composition. Keyed on the view model only:
        // the navigator is a new wrapper of the same nav controller on each call, and a restart
        // would miss an event emitted meanwhile.
        viewModel.uiEvents.collect { event ->
            if (event is Navigation.Direction) navigator.navigate(event.direction, null, null)
        }
    }

    // Both strings are resolved through the helper on each recomposition, not taken from
    // stringResource.
    val modalHeading = resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_modal_heading)
    val confirmCta = resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_confirm_settings_cta)

    // useCloseButton decides whether the container treats this screen as the root of its flow.
    // While isProceeding is true, the container reflects that a reservation is in progress.
    FlowView(
        nextTitle = confirmCta,
        onProceed = { viewModel.validateAndCreateReservation() },
        destinationsNavigator = navigator,
        isProceeding = isPerformingReservation,
        isFlowRoot = useCloseButton,
        title = modalHeading,
        error = reservationError
    ) {

        // uiState is copied into a local value so the Failed branch can smart-cast and read
        // state.message. Every other state shows the form. Its enabled flag is true exactly when
        // no data has arrived yet, and the content passes that flag on as the selects' isLoading.
        when (val state = uiState) {
            is UiModel.Failed -> {
                // A failure without a message shows an empty string. Retry calls refetch on the
                // view model.
                ErrorRetry(
                    message = state.message ?: "",
                    resourceHelper = resourceHelper,
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = { viewModel.refetch() }
                )
            }
            else -> {
                // Placeholder content is shown until data is available
                RecurringSlotFormContent(
                    uiModel = uiState.data ?: RecurringSlotFormUiModel.placeholder,
                    enabled = uiState.data == null,
                    onEvent = onViewEvent
                )
            }
        }
    }
}

/**
 * Holds no state of its own. Every value comes from uiModel, and every interaction is reported
 * only through onEvent.
 */
@Composable
fun RecurringSlotFormContent(
    uiModel: RecurringSlotFormUiModel,
    enabled: Boolean,
    onEvent: (UiEvent) -> Unit,
    resourceHelper: ResourceHelper = get()
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(SpacingScale.g),
        modifier = Modifier.padding(horizontal = SpacingScale.e)
    ) {
        // The options are the addresses' street-and-number texts. A selection sends the chosen
        // text, not an address object, in ChangeAddress, so two addresses with the same text
        // cannot be told apart. With no selected address, the selected value is empty.
        KSelect(
            label = resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_address_label),
            options = uiModel.addresses.map { it.streetAndNumber }.toImmutableList(),
            modifier = Modifier.padding(top = SpacingScale.e),
            isLoading = enabled,
            selected = uiModel.selectedAddress?.streetAndNumber.orEmpty(),
            onItemSelected = { item ->
                onEvent(ChangeAddress(item))
            }
        )
        // Groups the heading and the slot card, using the smaller spacing c between them.
        Column(
            verticalArrangement = Arrangement.spacedBy(SpacingScale.c),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = resourceHelper.getString(R.string.recurring_delivery_slot_picker_page_heading),
                modifier = Modifier.padding(start = SpacingScale.e),
                color = TiendaTheme.semanticColors.d.a,
                style = TiendaTheme.typography.r
            )
            // While slots are loading, the card shimmers and clicks are ignored. Otherwise a click
            // emits a Navigate event whose direction leads to the slot picker. The screen's own
            // LaunchedEffect only follows events collected from the view model.
            PickedSlotCard(
                uiModel = uiModel.pickedSlot,
                onClick = {
                    if (!uiModel.isLoadingSlots) onEvent(
                        Navigate(
                            Navigation.Direction(
                                RecurringSlotPickerScreenDestination(R.string.analytics_screen_regular_deliveries_setup_slot, true, true)
                            )
                        )
                    )
                },
                resourceHelper = resourceHelper,
                shimmer = uiModel.isLoadingSlots,
            )
        }

        // The options are all Frequency entries in declaration order, titled through the helper.
        // The selection is sent back as that title text in ChangeFrequency, and a missing
        // frequency shows as empty.
        KSelect(
            label = resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_frequency_option),
            options = Frequency.entries.map { it.title(resourceHelper) }.toImmutableList(),
            modifier = Modifier.padding(top = SpacingScale.e),
            isLoading = enabled,
            selected = uiModel.selectedFrequency?.title(resourceHelper).orEmpty(),
            onItemSelected = { item ->
                onEvent(ChangeFrequency(item))
            }
        )
    }
}
