/*
 * Tracker plugin contract: schema-list getters paired with callbacks that take the event, and
 * usually its EventState, for derived contexts, payload changes, filtering, entities and
 * after-track work. By their types, getDerivedContexts, getPayloadOverride and getPayloadMap may
 * return null.
 */
package com.belretec.messenger.support

import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

/** A plugin of the tracker: the schemas it subscribes to and what it adds to, filters out of or does after tracked events. */
interface TrackerPlugin {
    fun getIdentifier(): String

    fun getStaticSchemas(): List<String>

    fun getInitSchemas(): List<String>

    fun getDefaultSchemas(): List<String>

    fun getDerivedContexts(event: Event): List<SelfDescribingJson>?

    fun getPayloadOverride(event: Event, source: EventState): EventState?

    fun getPayloadMap(event: TrackedEvent, source: EventState): Map<String, Any>?

    fun getFilterSchemas(): List<String>

    /**
     * Returns a nullable Boolean, so an implementation may give no verdict at all.
     */
    fun applyFilter(event: TrackedEvent, source: EventState): Boolean?

    fun getEntitiesSchemas(): List<String>

    fun getEntitiesFor(event: TrackedEvent, source: EventState): List<SelfDescribingJson>

    fun getAfterTrackSchemas(): List<String>

    fun runAfterTrack(event: InspectableEvent)
}
