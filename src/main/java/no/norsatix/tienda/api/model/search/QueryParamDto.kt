/*
 * Serializable wrapper for a single nullable type string.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.Serializable

@Serializable
data class QueryParamDto(
    val type: String?
) {
    /**
     * Prints the same text as the generated data class form.
     */
    override fun toString(): String {
        return "QueryParamDto(type=$type)"
    }
}
