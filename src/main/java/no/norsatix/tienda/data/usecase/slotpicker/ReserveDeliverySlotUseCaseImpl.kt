/*
 * Asks the API to reserve the given slot and emits Loading followed by one final result. Success
 * always carries true, since the response value is discarded.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.data.model.DataResult

class ReserveDeliverySlotUseCaseImpl(
    private val slotPickerApi: SlotPickerApi,
) : ReserveDeliverySlotUseCase {

    override fun invoke(deliverySlotId: String): Flow<DataResult<Boolean>> = flow {
        emit(DataResult.Loading)

        // The error branch wraps the failure's exception in DataResult.Error, so collectors
        // receive API failures as emitted values.
        val result = slotPickerApi.reserveDeliverySlot(deliverySlotId)
            .mapResultTo({ DataResult.Error(it.toException()) }) { DataResult.Success(true) }

        emit(result)
    }
}
