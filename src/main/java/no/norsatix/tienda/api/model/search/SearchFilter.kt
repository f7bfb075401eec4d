/*
 * Search filters that kotlinx.serialization decodes polymorphically, choosing each subtype by its
 * serial name; a group holds plain filters.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class SearchFilter {

    /**
     * Chosen by the "filter" discriminator; name and value may be null, but displayValue may not.
     */
    @Serializable
    @SerialName("filter")
    data class FilterDto(
        val name: String?,
        val value: String?,
        @SerialName("display_value") val displayValue: String,
        val count: Int,
        val active: Boolean,
        @SerialName("query_param") val queryParam: QueryParamDto,
    ) : SearchFilter()

    /**
     * An absent items field decodes as an empty list.
     */
    @Serializable
    @SerialName("filtergroup")
    data class FilterGroupDto(
        val name: String?,
        @SerialName("display_name") val displayName: String,
        val items: List<FilterDto> = emptyList(),
    ) : SearchFilter()

    /**
     * With no SerialName, its serial name is its fully qualified class name.
     */
    @Serializable
    data object Unknown : SearchFilter()

}
