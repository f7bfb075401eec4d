/*
 * Runs as a suspending task body that logs the settings and then has the SourceState2 consume the
 * settings' property flow for one source id and map, either batched or item by item as the
 * settings' batched flag decides; the TaskScope argument goes unused.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap

class SourceStateCollector(
    private val settings: SourceSettings,
    private val sourceState: SourceState2,
    private val map: MapboxMap
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        MapboxLogger.logD("SourceState", "startCollectingPropertyFlows: start collecting " + this.settings)
        val flow = this.settings.properties
        val sourceId = this.settings.sourceId
        if (this.settings.batched) {
            this.sourceState.collectBatched(flow, sourceId, this.map)
        } else {
            this.sourceState.collectEach(flow, sourceId, this.map)
        }
    }
}
