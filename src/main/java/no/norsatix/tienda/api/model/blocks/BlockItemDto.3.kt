package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.product.PromotionDto

/**
 * Polymorphic JSON picks the subtype from the "component" field; "banner" maps to BannerDto, and
 * an unregistered value fails decoding unless the Json instance ignores unknown discriminators.
 */
@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    val id: String
    /**
     * Nullable so payloads omitting is_sponsor_labeled still decode; subtypes default it to null.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("banner")
    data class BannerDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        @SerialName("banner_id")
        val bannerId: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val button: BlockButtonDto? = null,
        val image: BlockImageDto? = null,
        val target: BlockActionDto? = null,
        val promotion: PromotionDto? = null,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto
}
