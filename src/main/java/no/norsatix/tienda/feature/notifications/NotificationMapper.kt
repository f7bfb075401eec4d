/*
 * Turns notification form DTOs from the API into UI list items: each section becomes a
 * NotificationFormItem whose settings are mapped one by one, with defaults filling any missing
 * input.
 */
package no.norsatix.tienda.feature.notifications

import no.norsatix.tienda.api.model.notifications.FormSectionsDto
import no.norsatix.tienda.api.model.notifications.SettingsDto
import no.norsatix.tienda.feature.notifications.model.NotificationIcon
import no.norsatix.tienda.feature.notifications.model.NotificationItemSettings
import no.norsatix.tienda.feature.notifications.model.NotificationListItem

fun FormSectionsDto.mapToNotificationFormItem(): NotificationListItem {
    val icon = try {
        // An empty Android icon name falls back to the other name; a name matching no constant
        // makes enumValueOf throw, and the catch maps it to UnKnown.
        val androidIcon = this.androidIconName.ifEmpty { this.kolibriIconName }
        enumValueOf<NotificationIcon>(androidIcon)
    } catch (e: Exception) {
        NotificationIcon.UnKnown
    }

    return NotificationListItem.NotificationFormItem(
        title = this.title, icon = icon, settings = this.settings.map {
            it.mapToNotificationItemSettings()
        }
    )

}

fun SettingsDto.mapToNotificationItemSettings(): NotificationItemSettings {
    // toggled prefers the toggle input's value, then the time picker's enabled flag, else false; a
    // missing or non-numeric selected day becomes 1.
    return NotificationItemSettings(name = this.fieldName,
        label = this.label,
        description = this.description,
        toggled = this.toggleInput?.value ?: this.timePickerInput?.isEnabled
        ?: false,
        dayChoices = this.timePickerInput?.dayChoices ?: emptyList(),
        hourChoices = this.timePickerInput?.hourChoices ?: emptyList(),
        selectedDay = this.timePickerInput?.selectedDay?.toIntOrNull() ?: 1,
        selectedTime = this.timePickerInput?.selectedHour ?: "00:00:00"
    )
}
