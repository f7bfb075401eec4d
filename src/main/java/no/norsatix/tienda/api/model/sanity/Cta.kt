/*
 * Serializable call-to-action that pairs a list of links with the text read from the JSON key
 * link_display_text.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Cta(val link: List<Link>, @SerialName("link_display_text") val linkDisplayText: String)
