/*
 * Serializable product image: thumbnail is required, and large defaults to null when absent.
 */
package no.norsatix.tienda.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductImageDto(
    val large: ImageUrlDto? = null,
    val thumbnail: ImageUrlDto,
)
