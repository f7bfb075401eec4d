/*
 * Describes a web page view as an analytics event that adds the page url to the shared
 * content-view extras. The event name depends on the provider: SnowPlow gets the extras, url
 * included, encoded as a JSON object of strings, while every other provider gets the screen value.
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
data class WebViewEvent(
    override var tab: String? = null,
    override val screen: String,
    override val id: String? = null,
    override val name: String? = null,
    private val url: String
) : TiendaEvent, ContentViewEvent {
    /**
     * Copies the inherited extras into a new mutable map, so the url can be added without changing
     * the map returned by the no-argument overload.
     */
    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> = getEventExtras().toMutableMap().apply {
        put("url", url)
    }

    override fun getEventName(provider: AnalyticsProvider): String {
        // SnowPlow receives the extras encoded as JSON instead of the screen name
        return if (provider == ThirdPartyProviders.SnowPlow) {
            Serialization.instance().encodeToString(
                MapSerializer(String.serializer(), String.serializer()),
                getEventExtras(provider).simplify(),
            )
        } else screen
    }
}
