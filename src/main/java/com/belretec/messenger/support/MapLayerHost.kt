/*
 * Holds a list of items and provides Compose-style render functions bound to a MapboxMap. render
 * opens a restart group, delegates to renderWithState, runs a keyed effect tied to this host and
 * the map, then registers a recompose block. renderWithState remembers one AttributionList across
 * recompositions and runs an effect keyed on items. Each function registers MapLayerRecompose with
 * a different trailing index, so recomposition re-enters the function that was interrupted.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapboxMap

abstract class MapLayerHost {
    val items = ArrayList<Any?>()

    fun render(
        mapboxMap: MapboxMap,
        maxZoomLevel: String?,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(134101520)
        // renderWithState always receives null here, whatever maxZoomLevel the caller passed.
        renderWithState(mapboxMap, null, composerImpl, changed and 0x70 or 0x208)
        Effects.keyedEffect(Unit, ReceiverLambda(9, this, mapboxMap), composerImpl)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Re-invoked when the scope has to be recomposed.
            scope.block = MapLayerRecompose(this, mapboxMap, null, changed, 0)
        }
    }

    fun renderWithState(
        mapboxMap: MapboxMap,
        maxZoomLevel: String?,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-934899378)
        composerImpl.startReplaceableGroup(-492369756)
        var remembered = composerImpl.rememberedValue()
        // The list is created only on the first composition, when the slot is still empty, and is
        // reused after that.
        if (remembered === EmptySlot.value) {
            remembered = AttributionList()
            composerImpl.updateRememberedValue(remembered)
        }
        composerImpl.end(false)
        val currentMapboxMap = remembered as AttributionList
        // The effect is keyed on the items list and captures the remembered list, the map and the
        // zoom value.
        Effects.keyedEffect(items, CapturingLambda(this, currentMapboxMap, mapboxMap, maxZoomLevel, 3), composerImpl)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Re-invoked when the scope has to be recomposed.
            scope.block = MapLayerRecompose(this, mapboxMap, maxZoomLevel, changed, 1)
        }
    }
}
