package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.PillDto

/**
 * One time slot of a weekday for recurring deliveries, e.g. "06:00 - 08:00" at "kr 59";
 * displayName names day and time together ("Mondays 06:00 - 08:00").
 */
@Serializable
data class RecurringDeliverySlotDto(
    @SerialName("time_slot")
    val timeSlot: String,
    val price: String,
    @SerialName("delivery_slot_template_id")
    val deliverySlotTemplateId: Int,
    val pill: PillDto? = null,
    @SerialName("is_selected")
    val isSelected: Boolean = false,
    @SerialName("info_text")
    val infoText: String? = null,
    @SerialName("display_name")
    val displayName: String,
    val callouts: List<BlockItemDto.AlertDto> = emptyList(),
)
