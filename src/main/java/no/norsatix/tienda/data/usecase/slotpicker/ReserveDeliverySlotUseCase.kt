/*
 * Reserves one delivery slot by its id, reporting progress and outcome as a flow.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.flow.Flow
import no.norsatix.tienda.data.model.DataResult

interface ReserveDeliverySlotUseCase {
    operator fun invoke(deliverySlotId: String): Flow<DataResult<Boolean>>
}
