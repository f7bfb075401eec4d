/*
 * Serializable sorting option whose variations nest further options of the same shape; only title
 * is required.
 */
package no.norsatix.tienda.api.model.sectionlisting

import kotlinx.serialization.Serializable

@Serializable
data class SortingDto(
    val key: String? = null,
    val title: String,
    val active: Boolean? = null,
    val variations: List<SortingDto>? = null
)
