/*
 * Pairs a large and a thumbnail image URL object; neither property has a default, so decoding
 * fails if either is absent.
 */
package no.norsatix.tienda.api.model.categories

import kotlinx.serialization.Serializable

@Serializable
data class MultiSizeImageDictDto(
    val large: ImageDictWithUrlDto,
    val thumbnail: ImageDictWithUrlDto,
)
