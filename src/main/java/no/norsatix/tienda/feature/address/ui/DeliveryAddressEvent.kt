/*
 * Events a delivery address row sends to the list's event handler. Each event carries the whole
 * UserAddress rather than an id.
 */
package no.norsatix.tienda.feature.address.ui

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.feature.address.model.UserAddress

/**
 * What the user does with one saved delivery address in the list: delete or edit it, turn
 * doorstep delivery on or off, or start the doorstep-delivery wizard for it.
 */
sealed interface DeliveryAddressEvent : UiEvent {
    data class Delete(val address: UserAddress) : DeliveryAddressEvent

    data class Edit(val address: UserAddress) : DeliveryAddressEvent

    /**
     * isEnabled is the state the user asks for, not the current one.
     */
    data class ToggleDoorstep(val address: UserAddress, val isEnabled: Boolean) : DeliveryAddressEvent

    data class SetUpDoorstep(val address: UserAddress) : DeliveryAddressEvent
}
