/*
 * updateState first applies start events, each of which drops a stored entity, and then merges the
 * passed ad and break into whatever is stored. Stored entities are kept and updated across calls,
 * so later calls refine them rather than replace them.
 */
package com.belretec.messenger.support

import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.media.entity.MediaAdBreakEntity
import com.snowplowanalytics.snowplow.media.entity.MediaAdEntity
import com.snowplowanalytics.snowplow.media.entity.MediaPlayerEntity
import com.snowplowanalytics.snowplow.media.event.MediaAdBreakStartEvent
import com.snowplowanalytics.snowplow.media.event.MediaAdStartEvent

// Keeps the current ad and ad break entities and the ad's position within its break.
internal class MediaAdTracker {
    private var adEntity: MediaAdEntity? = null
    private var adBreakEntity: MediaAdBreakEntity? = null
    private var adCount = 0

    fun updateState(
        event: Event?,
        player: MediaPlayerEntity,
        ad: MediaAdEntity?,
        adBreak: MediaAdBreakEntity?,
    ) {
        // Each ad start counts one more ad in the break; for example, the third ad start after a
        // break start gives position 3.
        if (event is MediaAdStartEvent) {
            adEntity = null
            adCount = adCount.plus(1)
        } else if (event is MediaAdBreakStartEvent) {
            adBreakEntity = null
            // A break start resets the count, so the following ad start numbers its ad 1.
            adCount = 0
        }

        if (ad != null) {
            // A stored ad is updated in place; when none is stored, the passed ad is adopted.
            adEntity?.update(ad)
            adEntity = adEntity ?: ad
            // Before any ad start in the break the count is 0, so podPosition is left untouched.
            if (adCount > 0) adEntity?.podPosition = adCount
        }

        if (adBreak != null) {
            adBreakEntity?.update(adBreak)
            adBreakEntity = adBreakEntity ?: adBreak
            // The break is refreshed from the player on every call that passes a break.
            adBreakEntity?.update(player)
        }
    }
}
