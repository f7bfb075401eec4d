package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    val id: String
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("separator-image")
    data class SeparatorImageDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean?,
        @SerialName("image_url") val imageUrl: String,
    ) : BlockItemDto

    @Serializable
    @SerialName("show-assortment")
    data class ShowAssortmentDto(
        override val id: String,
        override val isSponsorLabeled: Boolean? = null,
        val title: String,
        val target: BlockActionDto,
        val description: String?,
        val image: BlockImageDto?,
        val icon: BlockIconDto?,
    ) : BlockItemDto

}
