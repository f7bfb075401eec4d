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
    @SerialName("tip")
    data class TipItemDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val image: BlockImageDto? = null,
        val button: BlockButtonDto? = null,
        @SerialName("dismissal_url") val dismissUrl: String? = null,
        val variant: TipVariantDto = TipVariantDto.DEFAULT,
    ) : BlockItemDto {
        // An empty companion lets other files attach factory or sample extensions to TipItemDto.
        companion object
    }

    @Serializable
    data class UnknownDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
    ) : BlockItemDto {
        companion object
    }
}
