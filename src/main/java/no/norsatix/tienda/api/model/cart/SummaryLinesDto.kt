/*
 * Serializable summary section: an id plus its line groups, which are read from the JSON key
 * "lines".
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SummaryLinesDto(
    val id: SummaryGroupSection,
    @SerialName("lines") val summaryLineList: List<SummaryLineGroupDto>
)
