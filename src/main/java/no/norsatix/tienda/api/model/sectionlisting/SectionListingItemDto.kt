/*
 * Models section listing entries as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, picking the subclass whose SerialName matches the class discriminator value.
 */
package no.norsatix.tienda.api.model.sectionlisting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.product.ProductDto

@Serializable
sealed class SectionListingItemDto {
    @Serializable
    @SerialName("product_list")
    data class ProductListItem(
        val title: String,
        val items: List<ProductItem>,
    ) : SectionListingItemDto()

    @Serializable
    @SerialName("product")
    data class ProductItem(
        val attributes: ProductDto,
    ) : SectionListingItemDto()

    @Serializable
    @SerialName("category-banner")
    data class CategoryBannerItem(
        val attributes: BlockItemDto.CategoryBannerDto,
    ) : SectionListingItemDto()

    @Serializable
    @SerialName("alert")
    data class AlertItem(
        val attributes: BlockItemDto.AlertDto,
    ) : SectionListingItemDto()

    /**
     * With no SerialName, its discriminator value is the fully qualified class name.
     */
    @Serializable
    data object UnknownDto : SectionListingItemDto()
}
