// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.media.entity

/** The media player's state attached to media events; only its playback position here. */
data class MediaPlayerEntity(
    /** Playback position in seconds. */
    var currentTime: Double? = null,
)
