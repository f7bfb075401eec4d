/*
 * Builds the analytics event named open_dinner_builder with a fixed schema. Its extras carry the
 * builder session id and mode, and its contexts are the location and the dinner list, if present.
 */
package no.norsatix.tienda.analytics.events.dinner

import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.model.AnalyticsProvider

data class OpenDinnerBuilderEvent(
    private val builderSessionId: String,
    private val builderMode: String,
    private val locationContext: LocationContext,
    private val dinnerListContext: DinnerListContext?,
) : UnstructuredEvent {
    override fun getEventName(provider: AnalyticsProvider): String {
        return "open_dinner_builder"
    }

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        // The provider argument is not used, so every provider gets the same two extras.
        val map = HashMap<String, Any>().apply {
            put("builder_session_uuid", builderSessionId)
            put("builder_mode", builderMode)
        }

        return map
    }

    /**
     * listOfNotNull drops a null dinnerListContext, so the list holds one or two contexts, with
     * location first.
     */
    override val eventContexts: List<EventContext>
        get() = listOfNotNull(locationContext, dinnerListContext)

    override val schema = "iglu:com.oda/open_dinner_builder/jsonschema/1-0-2"
}
