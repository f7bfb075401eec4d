package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.product.ProductDto

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    val id: String
    /**
     * Nullable because the payload may omit the flag; null is distinct from false.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("staples-feed-block")
    data class StaplesDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        @SerialName("chip_group") val chips: ChipGroupDto,
        val title: String? = null,
        val products: List<ProductDto>? = null,
        @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
        val target: BlockActionDto? = null,
    ) : BlockItemDto

}
