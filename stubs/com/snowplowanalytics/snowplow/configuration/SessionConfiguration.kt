// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.SessionState
import com.snowplowanalytics.snowplow.util.TimeMeasure

/** Session timeouts (foreground and background) and the callback told of each new session. */
class SessionConfiguration(
    val foregroundTimeout: TimeMeasure,
    val backgroundTimeout: TimeMeasure,
) : Configuration {
    var onSessionUpdate: ((SessionState) -> Unit)? = null

    fun onSessionUpdate(callback: (SessionState) -> Unit) = apply { onSessionUpdate = callback }
}
