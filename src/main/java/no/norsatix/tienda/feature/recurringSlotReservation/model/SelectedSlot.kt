/*
 * Pairs a recurring delivery weekday with one chosen slot from it, and offers a fixed sample
 * pairing built from literal values.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.model

import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.blocks.PillSizeDto
import no.norsatix.tienda.api.model.blocks.PillVariantDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliverySlotDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliveryWeekdayDto

/**
 * Data class equality compares both weekday and slot.
 */
data class SelectedSlot(
    val week: RecurringDeliveryWeekdayDto,
    val slot: RecurringDeliverySlotDto
) {
    companion object {
        /**
         * Sample built only from literal text, zero numbers and empty lists, so it depends on no
         * repository data.
         */
        val placeholder = SelectedSlot(
            RecurringDeliveryWeekdayDto(
                0,
                "Thursdays",
                listOf(),
            ),
            RecurringDeliverySlotDto(
                "06:00 - 08:00",
                "kr 59",
                0,
                PillDto("Your most used", PillSizeDto.EXTRA_SMALL, PillVariantDto.INFO),
                true,
                "",
                "Mondays 06:00 - 08:00",
                listOf()
            )

        )
    }
}
