/*
 * Holds a time picker's day and hour choice lists, their field-name strings, an enabled flag and
 * the selected day and hour, each read from its snake_case JSON key.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any key still decodes; an absent selection stays
 * null.
 */
@Serializable
data class TimePickerInputDto(
    @SerialName("day_choices")
    val dayChoices: List<DayChoiceDto> = emptyList(),
    @SerialName("day_field_name")
    val dayFieldName: String = "",
    @SerialName("hour_choices")
    val hourChoices: List<HourChoiceDto> = emptyList(),
    @SerialName("hour_field_name")
    val hourFieldName: String = "",
    @SerialName("is_enabled")
    val isEnabled: Boolean = false,
    @SerialName("selected_day")
    val selectedDay: String? = null,
    @SerialName("selected_hour")
    val selectedHour: String? = null,
)
