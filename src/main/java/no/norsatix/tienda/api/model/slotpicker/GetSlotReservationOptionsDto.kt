/*
 * Decodes slot picker content with required header and button text; missing body or slot_groups
 * keys fall back to null and an empty list.
 */
package no.norsatix.tienda.api.model.slotpicker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSlotReservationOptionsDto(
    val header: String,
    val body: String? = null,
    @SerialName("button_text") val buttonText: String,
    @SerialName("slot_groups") val slotGroups: List<SlotGroup> = emptyList(),
)
