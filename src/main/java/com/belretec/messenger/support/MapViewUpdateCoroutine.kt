/*
 * Pulls items from the owner's updates one at a time and applies each one, cast to a MapView
 * callback, to the held mapView until hasNext reports no more.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapView
import kotlinx.coroutines.CoroutineScope

class MapViewUpdateCoroutine(
    val owner: MapUpdateSource,
    val mapView: MapView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val updater = owner.updates.Updater()
        while (updater.hasNext()) {
            val applyChanges = updater.next() as (MapView) -> Unit
            applyChanges.invoke(mapView)
        }
    }
}
