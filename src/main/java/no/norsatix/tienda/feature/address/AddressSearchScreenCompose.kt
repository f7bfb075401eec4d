/*
 * Builds the delivery-address search screen from the state of a DeliveryAddressViewModel and sends
 * the user's actions back to it. The screen collects three streams: the raw UI state, one-off
 * events, and only the successful states. It fills the lazy list inside ComposeToolbarListBase
 * with the inputs, alerts and optional sections first, then the address results, each drawn
 * according to its type. Edits and taps go back as events through viewModel.viewEvents, either
 * directly or through the handler built by listEventHandler. Input wraps KTextInput and tags each
 * edit with the id of its input.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Alignment
import kotlinx.collections.immutable.persistentListOf
import com.belretec.messenger.support.MapScreenDestination
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.toImmutableList
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.filterIsInstance
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.cell.compose.AddressSearchCompose
import no.norsatix.tienda.core.ui.cell.compose.InputChange
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.address.model.DeliveryAddressSearchUi
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryAvailable
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryToggle
import no.norsatix.tienda.feature.address.ui.DeliveryAddressEvent
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressViewModel
import no.norsatix.tienda.feature.address.viewmodel.SaveAddress
import no.norsatix.tienda.feature.authentication.model.AddressSearch
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The view model comes from Koin with locationUri, postCode, isSignUp and isGuest passed in that
 * order, so the route arguments reach the view model only through this default.
 */
@Composable
fun AddressSearchScreenCompose(
    destinationsNavigator: DestinationsNavigator,
    locationUri: String? = null,
    postCode: String? = null,
    isSignUp: Boolean = false,
    isGuest: Boolean = false,
    viewModel: DeliveryAddressViewModel = koinViewModel { parametersOf(locationUri, postCode, isSignUp, isGuest) },
    resourceHelper: ResourceHelper = koinInject()
) {
    // The initial value is null, so the pop-back effect below sees no event until the view model
    // emits one.
    val vmEvents by viewModel.uiEvents.collectAsState(initial = null)
    val uiState by viewModel.uiState.collectAsState()
    // filterIsInstance drops the Loading and Failed states, so the list keeps showing the last
    // successful content while a later load or failure is in progress.
    val success by viewModel.uiState
        .filterIsInstance<UiModel.Success<DeliveryAddressSearchUi>>()
        .collectAsState(initial = null)

    // The effect restarts only when the collected event changes by equality, so an event equal to
    // the previous one does not pop the back stack a second time.
    LaunchedEffect(key1 = vmEvents) {
        if (vmEvents is AppEvent.PopBack) {
            destinationsNavigator.popBackStack()
        }
    }

    // The flag starts false and is set only when a save button is pressed, so AdditionalInfo is
    // told to show its error text only after a save attempt. remember keeps it across
    // recompositions but not after the screen leaves composition.
    var errorTextEnabled by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The trailing lambda hands events on to the view model. tryEmit does not suspend; it returns
    // false and the event is lost if the flow cannot take it at once.
    val listEvents = listEventHandler(destinationsNavigator) {
        viewModel.viewEvents.tryEmit(it)
    }

    // This value serves only as the effect key, so the keyboard check runs again each time the
    // alert changes.
    val alertItem = uiState.data?.alertItem

    // Hide the keyboard once the address has been accepted
    LaunchedEffect(key1 = alertItem) {
        if (uiState.data?.alertItem?.alertType is AlertType.Success) {
            keyboardController?.hide()
        }
    }

    // The message is non-null only in the Failed state and falls back to a string resource when
    // the failure carries no message. It is passed to the base as its title.
    val errorMessage = (uiState as? UiModel.Failed<DeliveryAddressSearchUi>)?.let {
        it.message ?: resourceHelper.getString(R.string.accessibility_retry)
    }

    // The first lambda supplies the title and the second fills the list. isLoading is true only
    // while the state is Loading.
    ComposeToolbarListBase(
        { viewModel.getTitle() },
        {
            success?.data?.let { ui ->
                item {
                    // Edits to the address field go straight into viewEvents, while the
                    // description and name fields go through listEvents.
                    Input(ui.addressInput) { viewModel.viewEvents.tryEmit(it) }
                }
                ui.alertItem?.let {
                    item {
                        KCallOut(
                            it,
                            resourceHelper,
                            { event -> viewModel.viewEvents.tryEmit(event) },
                            Modifier.padding(start = SpacingScale.e, top = SpacingScale.e, end = SpacingScale.e),
                        )
                    }
                }
                // Both checks are needed: the flag alone is not enough, and the null check lets
                // additionalInfo be passed as non-null.
                if (ui.additionalInfoEnabled && ui.additionalInfo != null) {
                    item {
                        AdditionalInfo(
                            ui.additionalInfo,
                            errorTextEnabled,
                            resourceHelper,
                            listEvents,
                            Modifier.padding(start = SpacingScale.e, top = SpacingScale.h, end = SpacingScale.e),
                        )
                    }
                }
                if (ui.addressDescriptionInput.isVisible) {
                    item {
                        Input(ui.addressDescriptionInput, listEvents)
                    }
                }
                // Map entry point is only offered in debug builds
                val point = ui.userAddress?.coordinates
                if (point != null && BuildHelper.isDebugging) {
                    item {
                        MapEntryPointCard(point, resourceHelper) {
                            listEvents(
                                Navigate(
                                    Navigation.Direction(MapScreenDestination("Lorem Ipsum address 2", point, true, true))
                                )
                            )
                        }
                    }
                }
                if (ui.addressNameInput.isVisible) {
                    item {
                        Input(ui.addressNameInput, listEvents)
                    }
                }
            }

            // With no successful state yet, an empty persistent list is passed, so tiendaItems
            // draws no result rows.
            val addressResults = success?.data?.addressResults?.toImmutableList() ?: persistentListOf()
            tiendaItems(addressResults) { item ->
                when (item) {
                    is BlockItemUi.ListLoadMoreUi -> CircularProgressLoading()
                    is AddressSearch -> AddressSearchCompose(
                        item,
                        Modifier.padding(horizontal = SpacingScale.e, vertical = SpacingScale.d),
                    ) {
                        // Tapping a result sends the chosen AddressSearch item as new data for
                        // AuthInput.Address.
                        viewModel.viewEvents.tryEmit(AuthEvent.NewDataInput(item, AuthInput.Address, false))
                    }

                    is BlockItemUi.ButtonUi -> TiendaButton(
                        item.button,
                        {
                            // Only save events are forwarded; any other button action is ignored
                            // here. The error flag is set before the event is emitted.
                            if (it is Navigation.Action.Event && it.event is SaveAddress) {
                                errorTextEnabled = true
                                viewModel.viewEvents.tryEmit(Navigate(it))
                            }
                        },
                        Modifier.fillMaxWidth().padding(horizontal = SpacingScale.e, vertical = SpacingScale.g),
                    )

                    is DoorstepDeliveryAvailable -> DoorstepDeliveryAvailableCompose(
                        item,
                        { listEvents(Navigate(it)) },
                        Modifier.fillMaxWidth().padding(horizontal = SpacingScale.e, vertical = SpacingScale.g),
                    )

                    is DoorstepDeliveryToggle -> {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingScale.e, vertical = SpacingScale.d),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(item.text, style = TiendaTheme.typography.q)
                            // The toggle shows item.enabled, so it changes only after the view
                            // model sends a new state, not when it is tapped.
                            KToggle(checked = item.enabled) { checked ->
                                uiState.data?.userAddress?.let {
                                    listEvents(DeliveryAddressEvent.ToggleDoorstep(it, checked))
                                }
                            }
                        }
                        // The alert is drawn in the same list item, under the toggle row.
                        item.alertItem?.let {
                            KCallOut(
                                it,
                                resourceHelper,
                                listEvents,
                                Modifier.padding(start = SpacingScale.e, top = SpacingScale.c, end = SpacingScale.e),
                            )
                        }
                    }

                    else -> {}
                }
            }
        },
        destinationsNavigator,
        resourceHelper,
        Modifier.imePadding(),
        backgroundColor = TiendaTheme.semanticColors.a.b,
        title = errorMessage,
        isLoading = uiState is UiModel.Loading,
    )
}

/**
 * The onChange callback is called once for each change reported by KTextInput, with the id of the
 * input so the receiver can tell the fields apart.
 */
@Composable
private fun Input(input: TiendaInput, onChange: (change: InputChange) -> Unit) {
    // The two padding calls stack, giving horizontal insets plus extra space above each field.
    KTextInput(
        input = input,
        modifier = Modifier
            .padding(horizontal = SpacingScale.e)
            .padding(top = SpacingScale.h),
    ) { text, state ->
        onChange(InputChange(id = input.id, text, state))
    }
}
