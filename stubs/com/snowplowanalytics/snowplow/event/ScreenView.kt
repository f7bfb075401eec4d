// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.event

import java.util.UUID

/** A screen view, written as the screen_view self-describing event. */
class ScreenView(val name: String, val id: UUID = UUID.randomUUID()) : AbstractEvent() {
    var type: String? = null

    /**
     * The real tracker also adds previousName, previousId and previousType from the prior screen.
     */
    override val dataPayload: Map<String, Any?>
        get() = buildMap {
            put("schema", "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0")
            put("data", buildMap {
                put("name", name)
                put("id", id.toString())
                type?.let { put("type", it) }
            })
        }
}
