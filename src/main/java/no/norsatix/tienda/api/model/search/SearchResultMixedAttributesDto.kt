/*
 * Holds the attributes of a mixed search result, read from JSON with snake_case keys mapped to
 * camelCase properties.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hasMoreItems falls back to false when its key is absent, while every other field must be present
 * to decode.
 */
@Serializable
data class SearchResultMixedAttributesDto(
    val items: Int,
    val page: Int,
    @SerialName("has_more_items") val hasMoreItems: Boolean = false,
    @SerialName("request_types") val requestTypes: List<RequestTypesDto>,
    @SerialName("query_string") val query: String
)
