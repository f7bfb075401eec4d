/*
 * Stores the new point on the widget, then notifies its position listener.
 */
package com.belretec.messenger.support

import com.mapbox.geojson.Point

val pointUpdater: PointWidget.(Point) -> Unit = {
    current.point = it
    positionListener.onPositionChanged(current)
}
