/*
 * Builds the dinner_builder_complete unstructured event for a builder session. The extras carry
 * the session id and mode, and the contexts are the location context followed by the dinner-list
 * context passed in. The provider argument is ignored throughout, so every provider receives
 * identical output.
 */
package no.norsatix.tienda.analytics.events.dinner

import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.model.AnalyticsProvider

internal data class DinnerBuilderCompleteEvent(
    private val builderSessionId: String,
    private val builderMode: String,
    private val locationContext: LocationContext,
    private val dinnerListContext: DinnerListContext,
) : UnstructuredEvent {
    override val schema: String = "iglu:com.oda/dinner_builder_complete/jsonschema/1-0-0"

    override fun getEventName(provider: AnalyticsProvider): String = "dinner_builder_complete"

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> =
        hashMapOf<String, Any>().apply {
            // Sent under the key builder_session_uuid, so consumers see a different name than the
            // property's.
            put("builder_session_uuid", builderSessionId)
            put("builder_mode", builderMode)
        }

    override val eventContexts: List<EventContext> get() = listOf(
        locationContext,
        dinnerListContext,
    )
}
