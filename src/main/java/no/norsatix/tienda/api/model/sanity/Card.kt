/*
 * Serializable card with title, rich text, optional link and image.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val title: String,
    val textRaw: List<Raw>,
    val link: Cta? = null,
    @SerialName("image_object") val imageObject: ImageObject? = null
)
