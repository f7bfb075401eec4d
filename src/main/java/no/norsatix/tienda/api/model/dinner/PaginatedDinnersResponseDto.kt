/*
 * Carries one page of dinners with links to neighbouring pages and the sort and filter options
 * offered.
 */
package no.norsatix.tienda.api.model.dinner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.dinner.DinnerDto
import no.norsatix.tienda.api.model.sectionlisting.SortingDto

/**
 * Each list defaults to null, not to an empty list, when its key is absent.
 */
@Serializable
data class PaginatedDinnersResponseDto(
    val next: String?,
    val previous: String?,
    @SerialName("show_feedback_form")
    val showFeedbackForm: Boolean?,
    val sorting: List<SortingDto>? = null,
    val filtering: List<FilteringOptionDto>? = null,
    val results: List<DinnerDto>? = null
)
