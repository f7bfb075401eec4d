/*
 * Describes one section: a title, three icon names and its list of SettingsDto entries.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormSectionsDto(
    @SerialName("android_icon_name")
    val androidIconName: String = "",
    @SerialName("ios_icon_name")
    val iosIconName: String = "",
    @SerialName("kolibri_icon_name")
    val kolibriIconName: String = "",
    val settings: List<SettingsDto> = emptyList(),
    val title: String = "",
)
