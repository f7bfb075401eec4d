/*
 * Keeps at most one open impression and one remembered paused item. startTracking closes the open
 * impression before it opens a new one. stopTracking closes it and, only when the activity paused,
 * keeps its item so resumeTracking can start it again. Closing works out the seconds the item was
 * seen and tracks only impressions long enough to count.
 */
package no.norsatix.tienda.analytics

import no.norsatix.tienda.analytics.events.ViewableImpressionEvent
import no.norsatix.tienda.analytics.events.base.Viewable
import no.norsatix.tienda.analytics.events.model.Impression

/**
 * Times how long a viewable item stays on screen and tracks it as a viewable impression once it
 * leaves, if it was seen for at least [MIN_VIEWABLE_SECONDS]. One item is timed at a time: starting
 * another ends the current one. An item stopped because the activity paused is timed again on
 * resume.
 */
class ViewableImpressionService(
    private val analyticsHelper: AnalyticsHelper,
    private val isEnabled: Boolean,
) {
    private var current: Impression? = null
    private var pausedItem: Viewable? = null

    fun isViewableImpressionsEnabled(): Boolean = isEnabled

    @Synchronized
    fun startTracking(item: Viewable) {
        // Starting the item that is already being timed is ignored, so its start time is kept;
        // showing the same item again does not restart the clock.
        if (!isEnabled || current?.viewableItem == item) return
        finish()
        current = Impression(startTime = System.currentTimeMillis(), viewableItem = item)
    }

    @Synchronized
    fun stopTracking(fromActivityPaused: Boolean) {
        // A stop that did not come from a pause clears the remembered item, so a later resume does
        // nothing.
        pausedItem = if (fromActivityPaused) current?.viewableItem else null
        finish()
    }

    @Synchronized
    fun resumeTracking() {
        pausedItem?.let { item ->
            pausedItem = null
            startTracking(item)
        }
    }

    private fun finish() {
        val impression = current ?: return
        current = null
        // For example, 1500 ms on screen gives 1.5 seconds and is tracked, while 900 ms gives 0.9
        // and is dropped.
        val seconds = (System.currentTimeMillis() - impression.startTime) / 1000f
        if (seconds >= MIN_VIEWABLE_SECONDS) {
            analyticsHelper.track(ViewableImpressionEvent(impression.copy(timeToTrackInSeconds = seconds)))
        }
    }

    private companion object {
        const val MIN_VIEWABLE_SECONDS = 1f
    }
}
