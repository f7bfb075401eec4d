/*
 * Cancels the reserved delivery slot through the slot picker API and turns the call's outcome into
 * a Boolean.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.SlotPickerApi

class CancelSlotReservationUseCase(
    private val slotPickerApi: SlotPickerApi,
) {
    suspend fun cancelSlot(): Boolean {
        return slotPickerApi.cancelReservedSlot()
            .mapResultTo({ false }) { true }
    }
}
