/*
 * Wraps ChangeDinnerListEventData as the remove_from_dinner event. It passes the extras straight
 * to its toMap() and takes both contexts from the same data object.
 */
package no.norsatix.tienda.analytics.events.dinner

import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.model.ChangeDinnerListEventData
import no.norsatix.tienda.analytics.events.model.toMap
import no.norsatix.tienda.analytics.model.AnalyticsProvider

data class RemoveFromDinnerEvent(
    private val eventData: ChangeDinnerListEventData,
) : UnstructuredEvent {
    /**
     * Like the extras and schema, the name ignores provider.
     */
    override fun getEventName(provider: AnalyticsProvider): String {
        return "remove_from_dinner"
    }

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        return eventData.toMap()
    }

    /**
     * Both contexts are listed with no null filtering and in a fixed order: location, then dinner
     * list.
     */
    override val eventContexts: List<EventContext>
        get() = listOf(
            eventData.locationContext,
            eventData.dinnerListContext,
        )

    override val schema = "iglu:com.oda/remove_from_dinner/jsonschema/1-0-0"
}
