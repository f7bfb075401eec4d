// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.media.entity

/** The ad break being played, attached to media events during ad break playback. */
data class MediaAdBreakEntity(
    var name: String? = null,
    var breakId: String,
    /** Number of ads to be played within the break. */
    var podSize: Int? = null,
) {
    /** Playback position in seconds when the break started, taken from the player. */
    var startTime: Double? = null

    constructor(breakId: String) : this(name = null, breakId = breakId)

    /** Takes the id of [fromAdBreak] and each of its properties that is set. */
    fun update(fromAdBreak: MediaAdBreakEntity) {
        breakId = fromAdBreak.breakId
        fromAdBreak.name?.let { name = it }
        fromAdBreak.podSize?.let { podSize = it }
    }

    /** Sets the start time from the player's position, once. */
    fun update(fromPlayer: MediaPlayerEntity) {
        if (startTime == null) {
            startTime = fromPlayer.currentTime ?: 0.0
        }
    }
}
