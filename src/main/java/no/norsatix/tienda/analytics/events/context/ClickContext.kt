/*
 * Wraps click data as an event context under a fixed schema; its payload is rebuilt from the
 * data's toMap on every read.
 */
package no.norsatix.tienda.analytics.events.context

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.analytics.events.model.toMap

/** The click itself as a context: the click data's action, resource and element fields. */
data class ClickContext(
    private val clickEventData: ClickEventData,
) : EventContext {
    override val schema: String
        get() = SCHEMA
    override val data: Map<String, Any?>
        get() = clickEventData.toMap()

    companion object {
        private const val SCHEMA: String = "iglu:com.oda/click_context/jsonschema/1-0-0"
    }
}
