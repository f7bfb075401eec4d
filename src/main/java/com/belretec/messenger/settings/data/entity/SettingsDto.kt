/*
 * Describes the settings JSON as nested Moshi data classes, and each class asks Moshi to generate
 * its own adapter. Kotlin nullability states the rules for each field: avatars, logo,
 * integrations, widgetMode and the other nullable fields may be absent or null. Style, general and
 * every non-null field must be present and non-null. Each Json name matches its property name
 * except helpcenterId, which is read into helpCenterId.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.network.entity.settings.WidgetMode
import com.belretec.messenger.support.ElevioDisplayType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SettingsDto (
    @Json(name = "avatars") val avatars: List<String>?,
    @Json(name = "style") val style: Style,
    @Json(name = "general") val general: General
) {

    @JsonClass(generateAdapter = true)
    internal data class Style (
        @Json(name = "theme") val theme: Theme
    )

    @JsonClass(generateAdapter = true)
    internal data class Theme (
        @Json(name = "background") val background: String
    )

    @JsonClass(generateAdapter = true)
    internal data class General (
        @Json(name = "title") val title: Map<String,String>,
        @Json(name = "description") val description: Map<String,String>,
        @Json(name = "bulletinBoardEnabled") val bulletinBoardEnabled: Boolean,
        @Json(name = "bulletinBoardId") val bulletinBoardId: String?,
        @Json(name = "availableLocales") val availableLocales: List<String>,
        @Json(name = "logo") val logo: String?,
        @Json(name = "minimumIdentification") val minimumIdentification: String,
        @Json(name = "integrations") val integrations: Integrations?,
        @Json(name = "findArticles") val findArticles: Map<String,String>?,
        @Json(name = "startConversation") val startConversation: Map<String,String>?,
        @Json(name = "widgetMode") val widgetMode: WidgetMode?
    )

    @JsonClass(generateAdapter = true)
    internal data class Integrations (
        @Json(name = "elevio") val elevio: Elevio?,
        @Json(name = "knowledge") val knowledge: NativeKnowledge?
    )

    @JsonClass(generateAdapter = true)
    internal data class Elevio (
        @Json(name = "companyId") val companyId: String?,
        @Json(name = "displayType") val displayType: ElevioDisplayType,
        @Json(name = "searchBarPlaceholder") val searchBarPlaceholder: Map<String,String>
    )

    @JsonClass(generateAdapter = true)
    internal data class NativeKnowledge (
        @Json(name = "helpcenterId") val helpCenterId: String,
        @Json(name = "displayType") val displayType: DisplayType,
        @Json(name = "searchBarPlaceholder") val searchBarPlaceholder: Map<String,String>
    )
}
