/*
 * Names the kinds of search result, and each constant's JSON name matches its value string
 * exactly.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchResultType(val value: String) {
    @SerialName("mixed") MIXED("mixed"),
    @SerialName("category") CATEGORY("category"),
    @SerialName("product") PRODUCT("product"),
    @SerialName("recipe") RECIPE("recipe");
}
