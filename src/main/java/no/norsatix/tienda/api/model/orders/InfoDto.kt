/*
 * Carries a title and its text lines, mapped to the JSON keys title and content.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InfoDto(
    @SerialName("content")
    val content: List<String>,
    @SerialName("title")
    val title: String
)
