package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "component")
sealed interface BlockItemDto {
    val id: String
    /**
     * Nullable so payloads that omit the flag still decode.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("horizontal-product-lists")
    data class HorizontalProductLists(
        override val id: String,
        val title: String? = null,
        val icon: BlockIconDto? = null,
        @SerialName("product_lists") val itemList: List<DinnerInHorizontalProductList>? = null,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
        val button: BlockButtonDto? = null,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
    ) : BlockItemDto
}
