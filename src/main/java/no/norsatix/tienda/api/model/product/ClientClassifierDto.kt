/*
 * Decodes a classifier's image URL and name, both required; is_important defaults to false when
 * absent.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientClassifierDto(
    @SerialName("image_url") val imageUrl: String,
    val name: String,
    @SerialName("is_important") val isImportant: Boolean = false
)
