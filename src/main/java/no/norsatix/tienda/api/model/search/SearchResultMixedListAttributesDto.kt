/*
 * Describes one list within a mixed search result, as decoded from JSON.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * navigate_to may be missing or null, and all other keys are required.
 */
@Serializable
data class SearchResultMixedListAttributesDto(
    @SerialName("total_items") val totalItems: Int,
    val items: Int,
    val name: String,
    @SerialName("navigate_to") val navigateTo: String? = null,
    @SerialName("display_name") val displayName: String
)
