// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.media.event

import com.snowplowanalytics.snowplow.event.AbstractEvent

/** Media player event that signals the start of an ad. */
class MediaAdStartEvent : AbstractEvent() {
    /**
     * track() here never writes this schema; the real tracker does.
     */
    val schema: String
        get() = "iglu:com.snowplowanalytics.snowplow.media/ad_start_event/jsonschema/1-0-0"

    override val dataPayload: Map<String, Any?>
        get() = emptyMap()
}
