/*
 * Carries what the recurring delivery form shows: the address choices, whether slots are still
 * loading, the chosen frequency and address, and the picked slot card, as produced by
 * RecurringSlotDataModel.map.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.model

import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.feature.recurringSlotReservation.components.PickedSlotCardUIModel

data class RecurringSlotFormUiModel(
    val addresses: List<DeliveryAddressDto>,
    val isLoadingSlots: Boolean,
    val selectedFrequency: Frequency?,
    val selectedAddress: DeliveryAddressDto?,
    val pickedSlot: PickedSlotCardUIModel?,
) {
    companion object {
        /**
         * Sample state for the loading view, with weekly frequency, a filler address, no address
         * list and no picked slot. It is built directly rather than through a data model.
         */
        val placeholder: RecurringSlotFormUiModel = RecurringSlotFormUiModel(
            addresses = emptyList(),
            isLoadingSlots = true,
            selectedFrequency = Frequency.WEEKLY,
            selectedAddress = DeliveryAddressDto(
                id = "1",
                null,
                null,
                streetAndNumber = "Lorem ipsum",
                zipCode = "zip",
                city = "city",
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                null
            ),
            pickedSlot = null
        )
    }
}
