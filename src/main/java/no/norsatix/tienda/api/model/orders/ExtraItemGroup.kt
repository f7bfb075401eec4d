/*
 * Serializable group of extra items under one display_style; both fields are required when
 * decoding.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtraItemGroup(
    @SerialName("display_style")
    val displayStyle: String,

    val items: List<ExtraItem>
)
