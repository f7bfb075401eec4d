/*
 * Extension helpers that find the selected weekday and slot in weekday lists; the initial
 * selection exists only when some slot is explicitly flagged.
 */
package no.norsatix.tienda.api.model.slotReservation

import no.norsatix.tienda.feature.recurringSlotReservation.model.SelectedSlot

fun List<RecurringDeliveryWeekdayDto>.getInitialSelectedSlot(): SelectedSlot? {
    val selectedWeekday = selectedWeekday()
    // With no flagged slot, the fallback first weekday yields null here.
    val selectedTime = selectedWeekday?.selectedSlot(defaultsToFirst = false)
    return selectedTime?.let { SelectedSlot(selectedWeekday, selectedTime) }
}

fun RecurringDeliveryWeekdayDto.selectedSlot(defaultsToFirst: Boolean = true): RecurringDeliverySlotDto? {
    val selectedTime = slots.firstOrNull { it.isSelected }
    // When no slot is flagged, this returns the first slot, or null if defaultsToFirst is false.
    return selectedTime ?: if (defaultsToFirst) slots.firstOrNull() else null
}

fun List<RecurringDeliveryWeekdayDto>.selectedWeekday(): RecurringDeliveryWeekdayDto? {
    val selectedWeekdayId = find { it.selectedSlot(defaultsToFirst = false) != null }
    return selectedWeekdayId ?: firstOrNull()
}
