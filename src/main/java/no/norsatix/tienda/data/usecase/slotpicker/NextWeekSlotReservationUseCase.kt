/*
 * Contract for loading next-week reservation content as a flow of DataResult states, called like a
 * function.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.flow.Flow
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.slotReservation.model.NextWeekSlotReservationUiModel

interface NextWeekSlotReservationUseCase {
    operator fun invoke(): Flow<DataResult<NextWeekSlotReservationUiModel>>
}
