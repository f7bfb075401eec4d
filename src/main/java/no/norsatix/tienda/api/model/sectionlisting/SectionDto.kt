/*
 * Holds one decoded section entry; active becomes false when the JSON omits it.
 */
package no.norsatix.tienda.api.model.sectionlisting

import kotlinx.serialization.Serializable

@Serializable
data class SectionDto(
    val key: String,
    val title: String,
    val count: Long,
    val active: Boolean = false,
)
