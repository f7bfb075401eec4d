/*
 * Requires non-null title and image_url strings; image_url fills imageURL.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Metadata (val title: String, @SerialName("image_url") val imageURL: String)
