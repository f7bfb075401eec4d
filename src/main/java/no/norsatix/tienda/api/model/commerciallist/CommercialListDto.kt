/*
 * Defines a kotlinx.serialization model for a commercial list, mapping snake_case JSON keys to
 * properties; absent description, products or tracking properties decode as null, and absent
 * is_promoted as false.
 */
package no.norsatix.tienda.api.model.commerciallist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * Both totals are decoded as plain strings and never computed from products.
 */
@Serializable
data class CommercialListDto(
    val id: Int,
    val title: String,
    val description: String? = null,
    @SerialName("total_price")
    val totalPrice: String,
    @SerialName("total_items")
    val totalItemsText: String,
    val products: List<ProductDto>? = null,
    @SerialName("tracking_properties")
    val trackingProperties: TrackingPropertiesDto? = null,
    @SerialName("is_promoted")
    val isPromoted: Boolean = false,
)
