/*
 * Holds one notification setting: its on or off state, the day and hour options offered, and the
 * chosen day and time, both optional.
 */
package no.norsatix.tienda.feature.notifications.model

import no.norsatix.tienda.api.model.notifications.DayChoiceDto
import no.norsatix.tienda.api.model.notifications.HourChoiceDto

data class NotificationItemSettings(
    val name: String,
    val label: String,
    val description: String? = null,
    val toggled: Boolean,
    val dayChoices: List<DayChoiceDto>,
    val hourChoices: List<HourChoiceDto>,
    val selectedDay: Int? = null,
    val selectedTime: String? = null,
)
