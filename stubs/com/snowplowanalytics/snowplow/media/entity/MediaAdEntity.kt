// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.media.entity

/** The ad being played, attached to media events during ad playback. */
data class MediaAdEntity(
    var name: String? = null,
    var adId: String,
    var creativeId: String? = null,
    /** Position of the ad within its ad break, from 1. */
    var podPosition: Int? = null,
    /** Length of the ad in seconds. */
    var duration: Double? = null,
    var skippable: Boolean? = null,
) {
    constructor(adId: String) : this(name = null, adId = adId)

    /** Takes the id of [fromAd] and each of its properties that is set. */
    fun update(fromAd: MediaAdEntity) {
        adId = fromAd.adId
        fromAd.name?.let { name = it }
        fromAd.creativeId?.let { creativeId = it }
        fromAd.podPosition?.let { podPosition = it }
        fromAd.duration?.let { duration = it }
        fromAd.skippable?.let { skippable = it }
    }
}
