package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.PillDto

/**
 * The order tracker (version 3) of one order, as sent inside an "order-tracker" block and by
 * `/api/v1/delivery-tracker/track/{order_number}/`.
 */
@Serializable
data class TrackedOrderV3Dto(
    @SerialName("primary_text") val primaryText: String,
    @SerialName("order_number") val orderNumber: String,
    @SerialName("header_text") val headerText: String? = null,
    @SerialName("secondary_text") val secondaryText: String? = null,
    @SerialName("tertiary_text") val tertiaryText: String? = null,
    @SerialName("highlighted_text") val highlightedText: String? = null,
    val pills: List<PillDto> = emptyList(),
    val callout: BlockItemDto.AlertDto? = null,
    val progress: OrderTrackProgressDto? = null,
    val options: TrackerOptionsDto? = null,
    @SerialName("delivery_details") val deliveryDetails: DeliveryDetailsDto,
)
