// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/** An event with its own entities; subclasses give its payload. */
abstract class AbstractEvent : Event {
    val entities: MutableList<SelfDescribingJson> = mutableListOf()

    fun entities(entities: List<SelfDescribingJson>): AbstractEvent = apply { this.entities.addAll(entities) }

    /** The event's own fields, as they would go into the payload. */
    abstract val dataPayload: Map<String, Any?>
}
