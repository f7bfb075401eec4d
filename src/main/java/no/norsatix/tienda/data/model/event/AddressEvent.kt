/*
 * Defines the address requests sent as app events. Each subclass fixes the type parameter, so the
 * inherited result is completed with a DataResult: Boolean for updates, nullable DTOs for the two
 * lookups.
 */
package no.norsatix.tienda.data.model.event

import no.norsatix.tienda.api.model.delivery.AdditionalInfoDto
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.api.model.doorstep.DoorstepDeliveryDataDto
import no.norsatix.tienda.data.model.DataResult

/**
 * T is passed straight to AppEvent, so a handler must complete result with a value of exactly this
 * type.
 */
sealed class AddressEvent<T> : AppEvent<T>() {
    /**
     * addressId defaults to null, so this can be sent without naming an address, and the returned
     * data may be null.
     */
    data class GetDoorstepDeliveryData(
        val addressId: String? = null
    ) : AddressEvent<DataResult<DoorstepDeliveryDataDto?>>()

    data class AcceptDoorstepDeliveryTerms(
        val addressId: String
    ) : AddressEvent<DataResult<Boolean>>()

    data class FinishDoorstepWizard(
        val addressId: String
    ) : AddressEvent<DataResult<Boolean>>()

    data class SetDoorstepDeliveryActivated(
        val addressId: String,
        val isEnabled: Boolean
    ) : AddressEvent<DataResult<Boolean>>()

    data class SetDoorstepDeliveryAvailable(
        val addressId: String,
        val isEnabled: Boolean
    ) : AddressEvent<DataResult<Boolean>>()

    data class SetDoorstepDeliveryInstructions(
        val addressId: String,
        val instructions: String
    ) : AddressEvent<DataResult<Boolean>>()

    data class DeleteAddress(
        val id: String
    ) : AddressEvent<DataResult<Boolean>>()

    data class NewAddress(
        val id: String,
        val extra: String? = null,
        val customName: String? = null,
        val instructions: String? = null,
        val isPrimary: Boolean = false,
        val additionalInfo: AdditionalInfoDto? = null
    ) : AddressEvent<DataResult<Boolean>>()

    /**
     * Only originalId is required and the rest default to null; extra is private, so callers can't
     * read it back.
     */
    data class ChangeAddress(
        val originalId: String,
        val newId: String? = null,
        private val extra: String? = null,
        val customName: String? = null,
        val instructions: String? = null,
        val additionalInfo: AdditionalInfoDto? = null
    ) : AddressEvent<DataResult<Boolean>>()

    /**
     * This is a plain class, so two instances with the same id are not equal and there is no
     * copy().
     */
    class GetAddress(
        val id: String? = null
    ) : AddressEvent<DataResult<DeliveryAddressDto?>>()
}
