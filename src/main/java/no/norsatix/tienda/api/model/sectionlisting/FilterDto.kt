/*
 * Holds one decoded filter option; JSON display_value fills displayValue, while name and value may
 * be null.
 */
package no.norsatix.tienda.api.model.sectionlisting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterDto(
    val name: String?,
    val value: String?,
    @SerialName("display_value") val displayValue: String,
    val count: Int,
    val active: Boolean,
)
