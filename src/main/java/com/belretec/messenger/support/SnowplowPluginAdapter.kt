/*
 * Adapts optional entities, after-track and filter configurations to the TrackerPlugin interface.
 * Each hook reads its configuration only when it is present. Missing configurations produce empty
 * schema lists, a null filter result or no after-track action. The static, init, default,
 * derived-context and payload hooks are fixed to empty or null results.
 */
package com.belretec.messenger.support

import com.snowplowanalytics.snowplow.configuration.PluginAfterTrackConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginEntitiesConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginFilterConfiguration
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent
import java.util.Collections

class SnowplowPluginAdapter(
    private val identifier: String,
    private val entities: PluginEntitiesConfiguration?,
    private val afterTrack: PluginAfterTrackConfiguration?,
    private val filter: PluginFilterConfiguration?
) : TrackerPlugin {

    override fun getIdentifier(): String = identifier

    override fun getStaticSchemas(): List<String> = emptyList()

    override fun getDerivedContexts(event: Event): List<SelfDescribingJson>? = null

    override fun getFilterSchemas(): List<String> {
        val filter = filter ?: return emptyList()
        // If a filter is present but lists no schemas, the result is a single wildcard entry. The
        // entities and after-track getters follow the same rule.
        return filter.schemas ?: Collections.singletonList("*")
    }

    override fun getPayloadOverride(event: Event, source: EventState): EventState? {
        return null
    }

    override fun getPayloadMap(event: TrackedEvent, source: EventState): Map<String, Any>? {
        return null
    }

    override fun applyFilter(event: TrackedEvent, source: EventState): Boolean? {
        // Returns null, not false, when there is no filter or no closure.
        return filter?.closure?.apply(event)
    }

    override fun getInitSchemas(): List<String> = emptyList()

    override fun getEntitiesFor(event: TrackedEvent, source: EventState): List<SelfDescribingJson> {
        // With no entities configuration or closure, no entities are attached.
        return entities?.closure?.apply(event) ?: emptyList()
    }

    override fun getEntitiesSchemas(): List<String> {
        val entities = entities ?: return emptyList()
        return entities.schemas ?: Collections.singletonList("*")
    }

    override fun getAfterTrackSchemas(): List<String> {
        val afterTrack = afterTrack ?: return emptyList()
        return afterTrack.schemas ?: Collections.singletonList("*")
    }

    override fun runAfterTrack(event: InspectableEvent) {
        afterTrack?.closure?.accept(event)
    }

    override fun getDefaultSchemas(): List<String> = emptyList()
}
