/*
 * Wraps an impression as an unstructured analytics event. Its name, schema and contexts come from
 * the impression's viewable item, and its extras come from the impression's map conversion,
 * whatever the provider.
 */
package no.norsatix.tienda.analytics.events

import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.model.Impression
import no.norsatix.tienda.analytics.events.model.toMap
import no.norsatix.tienda.analytics.model.AnalyticsProvider

data class ViewableImpressionEvent(private val impression: Impression) : UnstructuredEvent {
    override fun getEventName(provider: AnalyticsProvider): String {
        return impression.viewableItem.eventName
    }

    /**
     * Read once at construction, unlike eventContexts, which is read from the item on each access.
     */
    override val schema: String = impression.viewableItem.viewableSchema

    override val eventContexts: List<EventContext>
        get() = impression.viewableItem.eventContexts

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        return impression.toMap()
    }
}
