// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.payload

/** Data tagged with the Iglu schema that describes it. */
class SelfDescribingJson(val schema: String, val data: Any?) {
    val map: Map<String, Any?> get() = mapOf("schema" to schema, "data" to data)

    /**
     * Kotlin map text here; the real class gives JSON.
     */
    override fun toString(): String = map.toString()
}
