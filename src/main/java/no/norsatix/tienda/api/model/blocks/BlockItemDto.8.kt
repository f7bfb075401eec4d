package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {

    val id: String?
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("flexible-grid")
    data class FlexibleGrid(
        override val id: String? = null,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val banners: List<BannerDto>,
        @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

    @Serializable
    @SerialName("generic-text")
    data class GenericTextDto(
        override val id: String,
        override val isSponsorLabeled: Boolean?,
        val text: String,
        val icon: BlockIconDto?,
    ) : BlockItemDto
}
