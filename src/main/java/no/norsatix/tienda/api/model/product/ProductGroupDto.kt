/*
 * Decodable product group; the icon URL is read from the JSON key icon_url, and absent fields
 * default to null.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductGroupDto(
    val title: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    var trackingListName: String? = null,
    val products: List<ProductDto>? = null,
)
