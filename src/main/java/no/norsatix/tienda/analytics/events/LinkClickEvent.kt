/*
 * Describes a link click as an unstructured event tied to a fixed Iglu schema URI, named
 * link_click for every provider, with the target sent as targetUrl.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
data class LinkClickEvent(
    val target: String,
) : UnstructuredEvent {

    override val schema: String = "iglu:com.snowplowanalytics.snowplow/link_click/jsonschema/1-0-1"

    override fun getEventName(provider: AnalyticsProvider): String {
        return "link_click"
    }

    override fun getEventExtras(provider: AnalyticsProvider) = mapOf(
        "targetUrl" to target
    )
}
