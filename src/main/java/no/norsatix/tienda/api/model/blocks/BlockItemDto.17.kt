package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.product.ProductDto

/*
 * Block items are told apart by their "component" field. RowCarouselBlockDto is
 * serialized with its properties, defaults and serial names.
 */
@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Every block carries an id from the payload, so each subtype must override it and pass it
     * through as a required constructor field.
     */
    val id: String

    /**
     * Nullable so that a payload without the flag still decodes; RowCarouselBlockDto defaults it
     * to null when "is_sponsor_labeled" is absent.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("row-carousel-block")
    data class RowCarouselBlockDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val icon: BlockIconDto? = null,
        @SerialName("products_per_page")
        val pageSize: Int,
        val products: List<ProductDto>,
        val target: BlockActionDto? = null,
        @SerialName("tracking_properties")
        val trackingProperties: TrackingPropertiesDto? = null,
        @SerialName("background_color")
        val backgroundColor: CarouselBackgroundColorDto = CarouselBackgroundColorDto.None,
    ) : BlockItemDto

}
