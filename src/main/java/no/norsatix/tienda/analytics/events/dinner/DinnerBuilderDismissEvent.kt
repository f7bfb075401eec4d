/*
 * Builds the dinner_builder_dismiss unstructured event. Its extras are the builder session id, the
 * mode and a step string. The provider argument is ignored, so every provider gets the same name
 * and payload.
 */
package no.norsatix.tienda.analytics.events.dinner

import no.norsatix.tienda.analytics.dispatcher.snow.UnstructuredEvent
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.model.AnalyticsProvider

internal data class DinnerBuilderDismissEvent(
    private val builderSessionId: String,
    private val builderMode: String,
    private val step: String,
    private val locationContext: LocationContext,
    private val dinnerListContext: DinnerListContext?,
) : UnstructuredEvent {
    override val schema: String = "iglu:com.oda/dinner_builder_dismiss/jsonschema/1-0-0"

    override fun getEventName(provider: AnalyticsProvider): String = "dinner_builder_dismiss"

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> =
        hashMapOf<String, Any>().apply {
            // Keyed builder_session_uuid, matching the key the complete event uses for the same
            // id.
            put("builder_session_uuid", builderSessionId)
            put("builder_mode", builderMode)
            put("step", step)
        }

    /**
     * The dinner-list context is nullable here, unlike in the complete event. listOfNotNull drops
     * it when it is null, so the event may carry only the location context.
     */
    override val eventContexts: List<EventContext> get() = listOfNotNull(
        locationContext,
        dinnerListContext,
    )
}
