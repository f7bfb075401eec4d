/*
 * Creates one of two map effect results, chosen by constructor argument order. Mode 0 returns a
 * Lifecycle2. Mode 1 registers a new ViewportStatusWatcher with the map's viewport plugin and
 * returns a ViewportObserverDisposer holding that same watcher.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapView

class MapEffectLambda private constructor(
    private val mode: Int,
    private val mapView: MapView,
    private val owner: MapViewportState
) : Function1<ComposeScope2, Any> {
    /**
     * Putting owner first selects mode 0; putting mapView first, in the next constructor, selects
     * mode 1.
     */
    constructor(owner: MapViewportState, mapView: MapView) :
            this(0, mapView, owner)

    constructor(mapView: MapView, owner: MapViewportState) :
            this(1, mapView, owner)

    public override fun invoke(scope: ComposeScope2): Any
        = when (this.mode) {
            0 -> Lifecycle2(mapView, owner)
            else -> {
                val viewportStatusObserver = ViewportStatusWatcher(owner)
                val viewportPlugin = AppUtils.getViewportPlugin(mapView) as ViewportController
                viewportPlugin.addStatusObserver(viewportStatusObserver)
                ViewportObserverDisposer(mapView, viewportStatusObserver, owner)
            }
        }
}
