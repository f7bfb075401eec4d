/*
 * Decodes a page's form sections from the form_sections key, giving an empty list when absent.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationPageDto(
    @SerialName("form_sections")
    val formSections: List<FormSectionsDto> = emptyList(),
)
