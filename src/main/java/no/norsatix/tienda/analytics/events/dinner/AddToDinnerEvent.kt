/*
 * Turns a ChangeDinnerListEventData into the add_to_dinner unstructured event. The extras come
 * from the data's toMap() conversion, and the contexts are its location and dinner-list contexts,
 * in that order. Name and extras ignore the provider argument, so every provider gets the same
 * values.
 */
package no.norsatix.tienda.analytics.events.dinner

import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.model.ChangeDinnerListEventData
import no.norsatix.tienda.analytics.events.model.toMap
import no.norsatix.tienda.analytics.model.AnalyticsProvider

internal data class AddToDinnerEvent(
    private val eventData: ChangeDinnerListEventData,
) : UnstructuredEvent {
    override val schema: String = "iglu:com.oda/add_to_dinner/jsonschema/1-0-0"

    override fun getEventName(provider: AnalyticsProvider): String = "add_to_dinner"

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        return eventData.toMap()
    }

    override val eventContexts: List<EventContext> get() {
        return listOf(
            eventData.locationContext,
            eventData.dinnerListContext,
        )
    }
}
