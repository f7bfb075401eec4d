/*
 * Holds one notification setting decoded from JSON: its field name, label, optional description,
 * and an optional time-picker or toggle input.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to defaults, empty strings or null, and the snake_case keys map through
 * SerialName.
 */
@Serializable
data class SettingsDto(
    val description: String? = null,
    @SerialName("field_name") val fieldName: String = "",
    val label: String = "",
    @SerialName("time_picker_input") val timePickerInput: TimePickerInputDto? = null,
    @SerialName("toggle_input") val toggleInput: ToggleInputDto? = null,
)
