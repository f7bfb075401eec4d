/*
 * Serializable list of suggested products, with optional previous and next strings and tracking
 * properties read from the tracking_properties key.
 */
package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * Only results lacks a default, so payloads missing the other keys still decode and leave them
 * null.
 */
@Serializable
data class ShopListSuggestionsDto(
    val previous: String? = null,
    val next: String? = null,
    val results: List<ProductDto>,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
)
