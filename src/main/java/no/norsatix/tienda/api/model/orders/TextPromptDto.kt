/*
 * Carries a text prompt's title, help text, placeholder, missing-input error message and nested
 * requirement, with snake_case JSON keys mapped to camelCase properties.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any key, including text_requirement, is absent.
 */
@Serializable
data class TextPromptDto(
    val title: String,
    @SerialName("help_text")
    val helpText: String,
    val placeholder: String,
    @SerialName("missing_validation_error")
    val missingValidationError: String,
    @SerialName("text_requirement")
    val textRequirement: RequirementDto,
)
