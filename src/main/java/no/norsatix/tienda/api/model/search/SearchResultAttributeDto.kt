/*
 * Holds a search's total hit count, read from the JSON key total_hits.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResultAttributeDto(
    @SerialName("total_hits")
    val totalHits: Long,
)
