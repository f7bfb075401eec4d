// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent
import java.util.function.Function

/** A plugin's closure that gives the entities to add to an event, for the given event schemas (null: all). */
class PluginEntitiesConfiguration(
    val schemas: List<String>? = null,
    val closure: Function<InspectableEvent, List<SelfDescribingJson>>,
)
