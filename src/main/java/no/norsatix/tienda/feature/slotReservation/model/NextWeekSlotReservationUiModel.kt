/*
 * Holds a header, an optional body, a RadioGroup and a button label for one UI state.
 */
package no.norsatix.tienda.feature.slotReservation.model

import no.norsatix.tienda.core.ui.cell.compose.RadioGroup

data class NextWeekSlotReservationUiModel(
    val header: String,
    val body: String?,
    val radioGroup: RadioGroup,
    val buttonText: String,
)
