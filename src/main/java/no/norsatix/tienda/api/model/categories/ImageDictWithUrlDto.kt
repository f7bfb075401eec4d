/*
 * Holds one image URL string, serialized by kotlinx.serialization as an object with a url field.
 */
package no.norsatix.tienda.api.model.categories

import kotlinx.serialization.Serializable

@Serializable
data class ImageDictWithUrlDto(val url: String)
