// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.event

/** A structured event: category and action, with optional label, property and value. */
class Structured(val category: String, val action: String) : AbstractEvent() {
    var label: String? = null
    var property: String? = null
    var value: Double? = null

    fun property(property: String?): Structured = apply { this.property = property }

    override val dataPayload: Map<String, Any?>
        get() = buildMap {
            put("se_ca", category)
            put("se_ac", action)
            label?.let { put("se_la", it) }
            property?.let { put("se_pr", it) }
            value?.let { put("se_va", it) }
        }
}
