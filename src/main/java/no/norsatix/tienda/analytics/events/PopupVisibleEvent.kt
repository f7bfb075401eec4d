/*
 * Records that a popup was shown, as a serializable event that is both a content view and a
 * TiendaEvent. getEventExtras builds the payload: the base TiendaEvent extras plus popup fields.
 * getEventName reuses that payload, so any key added there also appears in the SnowPlow name.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.TiendaEvent
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.app.navigation.simplify

@Serializable
data class PopupVisibleEvent(
    val title: String,
    val message: String?,
    override val screen: String,
    override val name: String?,
    override var tab: String? = null,
    override val id: String? = null
) : ContentViewEvent, TiendaEvent {

    override fun getEventName(provider: AnalyticsProvider): String {
        // For SnowPlow the event name is not a fixed label but the JSON of the whole extras map,
        // made string-only by simplify; every other provider gets the fixed "popup_visible".
        return if (provider == ThirdPartyProviders.SnowPlow) {
            // SnowPlow receives the extras encoded as a JSON object of strings
            Serialization.instance().encodeToString(
                MapSerializer(String.serializer(), String.serializer()),
                getEventExtras(provider).simplify()
            )
        } else {
            "popup_visible"
        }
    }

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        // The base extras are copied into a mutable map. A popup key with the same name as a base
        // key replaces it.
        return super<TiendaEvent>.getEventExtras().toMutableMap().apply {
            put("title", title)
            put("navigation_style", "popup")

            // A null message or name adds no key at all, so the map never holds null values.
            message?.let { put("message", it) }
            name?.let { put("background_screen", it) }
        }
    }
}
