package com.belretec.messenger.support

import com.mapbox.maps.MapboxMap

/**
 * Collects the controller's events and hands each one to the given [MapboxMap].
 * The collection never completes.
 */
fun collectMapEvents(controller: MapController, map: MapboxMap): suspend sT.() -> Unit = {
    controller.events.collect(MapEventCollector(12, controller, map))
}
