// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

/** An amount of time in a given unit. */
class TimeMeasure(val value: Long, val unit: TimeUnit) {
    fun convert(toUnit: TimeUnit): Long = toUnit.convert(value, unit)
}
