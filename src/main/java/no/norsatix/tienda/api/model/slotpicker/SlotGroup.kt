/*
 * Groups slot items under an optional header; slots must be present when decoding.
 */
package no.norsatix.tienda.api.model.slotpicker

import kotlinx.serialization.Serializable

@Serializable
data class SlotGroup(
    val header: String? = null,
    val slots: List<SlotItem>,
)
