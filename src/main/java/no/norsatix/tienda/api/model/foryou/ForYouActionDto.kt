/*
 * Models a serializable for-you action with optional sorting choices.
 */
package no.norsatix.tienda.api.model.foryou

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.sectionlisting.SortingDto

/**
 * The id is required, and options defaults to null when absent.
 */
@Serializable
data class ForYouActionDto(
    val id: String,
    val title: String?,
    val options: List<SortingDto>? = null,
)
