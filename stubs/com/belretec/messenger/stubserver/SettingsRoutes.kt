/*
 * Stand-in for the messenger's settings on the edge host (`GET v1/messenger/settings?messengerToken=`, as the SDK's
 * SettingsService calls it; the tree names no path for them, see SettingsService). Part of the stand-in MessengerServer.
 * The answer is SettingsDto's JSON (the widget mode's subclass named under "type", as the SDK's Moshi reads it), built from [MessengerSettings] (the organization's configuration, which tests may
 * change before the SDK starts); the API keys asked for are kept, and a request without one is refused.
 */
package com.belretec.messenger.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The messenger's settings as the organization configured them. */
class MessengerSettings {
    var title = mapOf("en" to "Hi there!", "no" to "Hei!")
    var description = mapOf("en" to "We usually answer within minutes", "no" to "Vi svarer vanligvis innen få minutter")
    var availableLocales = listOf("en", "no")
    var theme = "purple"
    /** The bulletin board the front page shows; none when null. */
    var bulletinBoardId: String? = null
    /** The knowledge base: the Elevio company, unless [helpCenterId] names a native help center. */
    var elevioCompanyId = "acme"
    var helpCenterId: String? = null
    /** How the front page offers the knowledge base: "button" (find articles) or "related" (its suggested articles). */
    var displayType = "button"
    var findArticles = mapOf("en" to "Find articles", "no" to "Finn artikler")
    /** The form-without-conversation widget mode's organization and endpoint; the default mode when null. */
    var formEndpoint: Pair<String, String>? = null
    /** The API keys (messengerToken) the settings were asked for, one per request. */
    val askedFor = mutableListOf<String>()

    internal fun answer(apiKey: String?): Pair<Int, JsonElement> {
        if (apiKey.isNullOrBlank()) return 401 to buildJsonObject { put("type", "invalid-api-key"); put("message", "messengerToken is required") }
        askedFor += apiKey
        val searchPlaceholder = map(availableLocales.associateWith { if (it == "no") "Søk" else "Search" })
        val integration = helpCenterId?.let { id ->
            "knowledge" to buildJsonObject { put("helpcenterId", id); put("displayType", displayType); put("searchBarPlaceholder", searchPlaceholder) }
        } ?: ("elevio" to buildJsonObject { put("companyId", elevioCompanyId); put("displayType", displayType); put("searchBarPlaceholder", searchPlaceholder) })
        return 200 to buildJsonObject {
            put("avatars", JsonArray(emptyList()))
            put("style", buildJsonObject { put("theme", buildJsonObject { put("background", theme) }) })
            put("general", buildJsonObject {
                put("title", map(title))
                put("description", map(description))
                put("bulletinBoardEnabled", bulletinBoardId != null)
                put("bulletinBoardId", bulletinBoardId)
                put("availableLocales", JsonArray(availableLocales.map(::JsonPrimitive)))
                put("minimumIdentification", "none")
                put("integrations", JsonObject(mapOf(integration)))
                put("findArticles", map(findArticles))
                formEndpoint?.let { (org, endpoint) ->
                    put("widgetMode", buildJsonObject { put("type", "FormWithoutConversation"); put("friendlyOrganizationId", org); put("friendlyEndpointId", endpoint) })
                }
            })
        }
    }

    private fun map(m: Map<String, String>) = JsonObject(m.mapValues { JsonPrimitive(it.value) })
}
