/*
 * Serializable wrapper that decodes a JSON object into a list of media elements.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class ContentMedia(val media: List<MediaElement>)
