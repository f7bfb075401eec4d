/*
 * Implements the next-week slot reservation use case with fixed content and no network call: each
 * collection simulates a load and then delivers one shared model.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.slotReservation.model.NextWeekSlotReservationUiModel

class MockNextWeekSlotReservationUseCase : NextWeekSlotReservationUseCase {

    companion object {
        /**
         * Built once when the companion is first used and shared by every collection; selectedKey
         * "0" matches the first item's id, so that option starts selected.
         */
        val nextWeekSlotPreviewData = NextWeekSlotReservationUiModel(
            header = "Reserve next week’s delivery now",
            body = "We’ll send you a reminder well before the deadline. Slot reservation is free, and you can always cancel it if something comes up.",
            radioGroup = RadioGroup(
                items = listOf(
                    RadioGroup.Normal(
                        id = "0",
                        title = "Mon 14 Sep 10:00–14:00",
                        header = "Samme tidspunkt som sist:",
                    ),
                    RadioGroup.Normal(
                        id = "1",
                        title = "Wed 25 Jan, 06:00 - 08:00 ",
                        header = "Samme tid, annen ukedag",
                    ),
                    RadioGroup.Normal(
                        id = "2",
                        title = "Thu 26 Jan, 06:00 - 08:00 ",
                    )
                ),
                selectedKey = "0",
            ),
            buttonText = "Reserve this delivery slot",
        )
    }

    override fun invoke(): Flow<DataResult<NextWeekSlotReservationUiModel>> = flow {
        // The flow is cold, so every collect restarts at Loading and then gets a Success that
        // wraps the same companion instance.
        emit(DataResult.Loading)
        // Suspends for one second; if the collector is cancelled during this wait, Success is
        // never emitted.
        delay(1000L)
        emit(DataResult.Success(nextWeekSlotPreviewData))
    }
}
