/*
 * Describes a product category decoded with kotlinx.serialization. Child categories nest
 * recursively through the same type, alongside campaign banners and optional products. Each
 * category is exposed to adapters as a ProductAdapterItem.
 */
package no.norsatix.tienda.api.model.product

import no.norsatix.tienda.api.model.ProductAdapterItem

@kotlinx.serialization.Serializable
data class ProductCategoryDto(
    @kotlinx.serialization.SerialName("id")
    val categoryId: String,
    val name: String,
    @kotlinx.serialization.SerialName("parent_name")
    val parent: String?,
    @kotlinx.serialization.SerialName("is_new")
    val isNew: Boolean = false,
    @kotlinx.serialization.SerialName("has_children")
    val hasChildren: Boolean = false,
    val uri: String? = null,
    @kotlinx.serialization.SerialName("campaign_banners")
    val campaignBanners: List<CampaignBannerDto> = emptyList(),
    val children: List<ProductCategoryDto> = emptyList(),
    val products: List<ProductDto>? = null
) : ProductAdapterItem {
    /**
     * Reports categoryId, read from the JSON "id" key, as the adapter item's id.
     */
    override val id get() = categoryId
}
