/*
 * Turns UI events from the delivery address list into use-case calls or navigation requests.
 * Retry, delete and doorstep toggling run as coroutines in viewModelScope. Edit and doorstep setup
 * post AppEvent.Navigate objects to the shared appEvents flow. The list shown on screen is exposed
 * through listItems, and the use case is connected in init.
 */
package no.norsatix.tienda.feature.address.viewmodel

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AddressSearchScreenComposeDestination
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.DeliveryWizardScreen
import com.belretec.messenger.support.UiEvent

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.address.DeliveryAddressListUseCase
import no.norsatix.tienda.feature.address.ui.DeliveryAddressEvent

class DeliveryAddressListViewModel(
    private val deliveryAddressUseCase: DeliveryAddressListUseCase,
    private val appEvents: MutableSharedFlow<Any>,
) : BaseViewModel<List<GenericListItem>>() {

    /**
     * Any event that is neither Retry nor a DeliveryAddressEvent falls to the else branch and does
     * nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is Retry -> {
                // Launched in viewModelScope so the suspending call is cancelled when the
                // ViewModel is cleared.
                viewModelScope.launch { deliveryAddressUseCase.retry() }
            }
            is DeliveryAddressEvent -> {
                when (event) {
                    is DeliveryAddressEvent.Delete -> {
                        viewModelScope.launch { deliveryAddressUseCase.deleteAddress(event.address) }
                    }
                    is DeliveryAddressEvent.ToggleDoorstep -> {
                        viewModelScope.launch { deliveryAddressUseCase.toggleDoorStep(event.address, event.isEnabled) }
                    }
                    is DeliveryAddressEvent.Edit -> {
                        // tryEmit does not suspend, so no coroutine is launched here. The
                        // destination carries the address id and text so the search screen can
                        // open on that address.
                        appEvents.tryEmit(
                            AppEvent.Navigate(
                                Navigation.Direction(
                                    AddressSearchScreenComposeDestination(
                                        event.address.id,
                                        event.address.address,
                                    )
                                )
                            )
                        )
                    }
                    is DeliveryAddressEvent.SetUpDoorstep -> {
                        val deliveryAddressId = event.address.id
                        // The wizard gets the address id plus an analytics screen-name string
                        // resource.
                        appEvents.tryEmit(
                            AppEvent.Navigate(
                                Navigation.Direction(
                                    DeliveryWizardScreen(
                                        deliveryAddressId,
                                        R.string.analytics_screen_delivery_wizard,
                                    )
                                )
                            )
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * SharingStarted.Eagerly starts collecting at once, and a replay of 1 hands the latest list to
     * each new collector. Because this property is declared above init, it is initialized before
     * handleUseCase runs.
     */
    val listItems = listItems { it }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    init {
        handleUseCase(deliveryAddressUseCase)
    }
}
