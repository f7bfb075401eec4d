/*
 * Passes each animated Point to the pending target's center when one is set, then to the listener.
 * The listener must also be a PointSink, or the cast throws.
 */
package com.belretec.messenger.support

import com.mapbox.geojson.Point

class PointListenerAdapter(private val indicatorPositionChangedListener: PositionListener) : MultiTargetAnimator(TimestampSource.DEFAULT) {

    override fun applyValue(fraction: Float, value: Any?) {
        value as Point
        val source = pendingTargets
        if(source != null){
            source.setCenter(value)
        }

        (indicatorPositionChangedListener as PointSink).onPointChanged(value)
    }


}
