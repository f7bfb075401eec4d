/*
 * Serializable title and content text for an empty cart; each defaults to an empty string when
 * missing.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class EmptyCartTextDto(
    val content: String = "",
    val title: String = ""
)
