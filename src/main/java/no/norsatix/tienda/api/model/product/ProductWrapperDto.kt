/*
 * Serializable container for a named set of product groups, categories and products; each field is
 * optional and defaults to null.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductWrapperDto(
    val name: String? = null,
    val groups: List<ProductGroupDto>? = null,
    val categories: List<ProductCategoryDto>? = null,
    val products: List<ProductDto>? = null,
) {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore these
     * tracking fields.
     */
    var trackingLocation: String? = null
    var trackingLocationId: Long? = null
    var trackingLocationType: String? = null
}
