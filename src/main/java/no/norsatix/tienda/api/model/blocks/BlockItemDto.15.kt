package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.product.ProductDto

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {

    @Serializable
    @SerialName("organic-certification-logo-and-id")
    data class OrganicIdDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String?,
        val description: String?,
        val image: BlockImageDto? = null,
    ) : BlockItemDto

    @Serializable
    @SerialName("product-grid")
    data class ProductGridDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean?,
        val products: List<ProductDto>,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
    ) : BlockItemDto

    /**
     * Every subtype must override these shared fields.
     */
    val id: String
    val isSponsorLabeled: Boolean?
}
