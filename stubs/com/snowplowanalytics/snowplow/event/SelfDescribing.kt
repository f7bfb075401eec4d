// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/** An event whose data is described by an Iglu schema. */
class SelfDescribing(val schema: String, val payload: Map<String, Any?>) : AbstractEvent() {
    override val dataPayload: Map<String, Any?>
        get() = SelfDescribingJson(schema, payload).map
}
