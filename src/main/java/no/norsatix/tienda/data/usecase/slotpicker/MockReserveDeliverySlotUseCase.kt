/*
 * Stands in for slot reservation: every call emits Loading, waits half a second, then reports
 * success whatever the slot id.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.norsatix.tienda.data.model.DataResult

class MockReserveDeliverySlotUseCase : ReserveDeliverySlotUseCase {
    override fun invoke(deliverySlotId: String): Flow<DataResult<Boolean>> = flow {
        emit(DataResult.Loading)
        delay(500L)
        emit(DataResult.Success(true))
    }
}
