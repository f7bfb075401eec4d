package no.norsatix.tienda.analytics.dispatcher.snow

import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

/**
 * Event tracked as a Snowplow structured event.
 *
 * @see buildStructuredEvent
 */
interface StructuredEvent : Event {

    /**
     * Implements structured event attribute "action".
     *
     * @see - buildStructuredEvent
     */
    fun getEventAction(provider: AnalyticsProvider): String

    /**
     * Implements structured event attribute "category".
     *
     * @see - buildStructuredEvent
     */
    fun getEventCategory(provider: AnalyticsProvider): String

    /**
     * Implements structured event attribute "label".
     *
     * @see - buildStructuredEvent
     *
     * @return null by default, method is optional.
     */
    fun getEventLabel(provider: AnalyticsProvider): String? = null

    /**
     * Implements structured event attribute "property".
     *
     * @see - buildStructuredEvent
     *
     * @return null by default, method is optional.
     */
    fun getEventProperty(provider: AnalyticsProvider): String? = null

    /**
     * Implements structured event attributes "action", "category", "label", "property".
     *
     * @see - buildStructuredEvent
     */
    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        // Action and category are always present; property and label are added only when not null,
        // so the map holds 2 to 4 keys.
        val extras = mutableMapOf<String, Any>(
            "action" to getEventAction(provider),
            "category" to getEventCategory(provider)
        )
        getEventProperty(provider)?.let { property ->
            extras["property"] = property
        }
        getEventLabel(provider)?.let { label ->
            extras["label"] = label
        }
        return extras
    }
}
