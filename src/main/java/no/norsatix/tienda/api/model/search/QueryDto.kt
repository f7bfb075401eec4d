/*
 * Search request body: query text plus an optional result type, keyed request_type in JSON and
 * null when the key is absent.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QueryDto(
    val query: String,
    @SerialName("request_type")
    val requestType: SearchResultType? = null,
)
