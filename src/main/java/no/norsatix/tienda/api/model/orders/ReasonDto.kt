/*
 * Serializable reason with an Int value and label; JSON uses require_image and text_prompt keys,
 * text_prompt defaulting to null when absent.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReasonDto(
    val value: Int,
    val label: String,
    @SerialName("require_image") val requireImage: RequirementDto,
    @SerialName("text_prompt") val textPrompt: TextPromptDto? = null
)
