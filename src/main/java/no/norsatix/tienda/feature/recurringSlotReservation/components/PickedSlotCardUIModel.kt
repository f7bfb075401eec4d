/*
 * Carries a picked-slot card's title, optional pill and price text.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import no.norsatix.tienda.core.ui.model.PillUi

data class PickedSlotCardUIModel(val title: String, val pill: PillUi?, val price: String)
