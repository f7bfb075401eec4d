package no.norsatix.tienda.feature.recurringSlotReservation.components

/**
 * Selects the trigger OptionsDropdownMenu draws: an icon button or a small secondary button.
 */
enum class OptionsDropdownMenuButtonType {
    Icon,
    Secondary,
}
