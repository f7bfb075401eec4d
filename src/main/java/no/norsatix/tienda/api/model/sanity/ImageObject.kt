/*
 * Holds the decoded ImageItem entries; the list has no default value, so its key is required.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageObject(
    @SerialName("image_item")
    val imageItem: List<ImageItem>
)
