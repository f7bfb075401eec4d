/*
 * Serializable wrapper for one image URL; decoding fails without a url field.
 */
package no.norsatix.tienda.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageUrlDto(
    val url: String
)
