// Stand-in for Mapbox Common's com.mapbox.common.TelemetryUtils (not served here): the events-collection state,
// enabled as the SDK starts it; nothing is sent.
package com.mapbox.common

object TelemetryUtils {
    /**
     * This is always true here, since nothing sets it; the SDK's TelemetryUtils also lets callers
     * change it.
     */
    private var eventsCollectionState = true

    @JvmStatic
    fun getEventsCollectionState(): Boolean = eventsCollectionState
}
