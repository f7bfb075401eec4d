package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {

    val id: String

    /**
     * Nullable, so payloads may leave it absent or null; callers must treat null separately from
     * false.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("slot-selector-for-new-users")
    data class SlotSelectorDto(
        override val id: String,
        override val isSponsorLabeled: Boolean?,
        val title: String,
        @SerialName("free_delivery_info") val freeDeliveryInfo: String?,
        val subtitle: String,
        val description: String?,
        val button: BlockButtonDto,
        @SerialName("modal_link") val modalLink: LinkListItemDto,
        @SerialName("image_uri") val imageUri: String,
    ) : BlockItemDto

}
