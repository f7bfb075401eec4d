/*
 * Holds a tracked-delivery card as a kotlinx.serialization data class, mapping snake_case JSON
 * keys onto Kotlin properties and reusing the shared pill, alert and link-list block types.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.PillDto

/**
 * Under default Json settings, only fields with defaults may be missing from the payload;
 * orderNumber and progress may be null but must be present.
 */
@Serializable
data class TrackedDeliveryCardDto(
    val title: String,
    @SerialName("error_message") val errorMessage: String? = null,
    @SerialName("can_select_doorstep_delivery") val canSelectDoorstepDelivery: Boolean? = null,
    @SerialName("order_number") val orderNumber: String?,
    @SerialName("current_step_number") val currentStepNumber: Int,
    val progress: OrderTrackProgressDto?,
    val pill: PillDto,
    val callout: BlockItemDto.AlertDto? = null,
    @SerialName("link_list") val linkList: BlockItemDto.LinkListDto? = null
)
