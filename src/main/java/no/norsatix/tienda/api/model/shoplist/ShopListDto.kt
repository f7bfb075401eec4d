/*
 * Holds one shop list decoded with kotlinx.serialization. Snake_case JSON keys map through
 * SerialName, and optional fields fall back to null or false when absent. getProductQuantity reads
 * quantities from the decoded items.
 */
package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductImageDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

@Serializable
data class ShopListDto(
    val id: Int,
    val url: String,
    val title: String,
    val description: String? = null,

    @SerialName("number_of_products")
    val numberOfProducts: Int,

    @SerialName("total_quantity")
    val totalQuantity: Int,

    val items: List<ShopListItemDto>? = null,
    val images: List<ProductImageDto>? = null,

    @SerialName("product_ids")
    val productIds: List<Int>? = null,

    @SerialName("is_dinner_list")
    val isDinnerList: Boolean = false,

    val currency: String? = null,

    @SerialName("tracking_properties")
    val trackingPropertiesDto: TrackingPropertiesDto? = null,

    @SerialName("is_on_sale")
    val isOnSale: Boolean = false,
) {
    /**
     * Returns the quantity of the first item whose product id matches, or 0 when items is null or
     * nothing matches, so a missing product reads as 0.
     */
    fun getProductQuantity(productId: Int): Int = items?.find { it.product.productId == productId }?.quantity ?: 0
}
