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
    @SerialName("video")
    data class CampaignVideoDto(
        override val id: String?,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean?,
        @SerialName("youtube_id") val youtubeId: String,
        val caption: String,
    ) : BlockItemDto

    /**
     * Only id is required here; every other field defaults to null so sparse banners still decode,
     * unlike the video block where youtubeId and caption must be present.
     */
    @Serializable
    @SerialName("category-banner")
    data class CategoryBannerDto(
        override val id: String,
        val title: String? = null,
        @SerialName("banner_id") val bannerId: Int? = null,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val image: BlockImageDto? = null,
        val target: BlockActionDto? = null,
        @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto
}
