/*
 * Serializable media entry whose fields all default to null, so any may be absent from JSON.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaElement(val link: String? = null, @SerialName(value = "alt_text") val altText: String? = null, @SerialName(value = "image_item") val imageItem: List<MainImage>? = null)
