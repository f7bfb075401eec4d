/*
 * Animator evaluator that moves a camera point along a straight line in Mercator space, then
 * unprojects the result to a geographic point at the fixed zoom. A hyperbolic curve over progress
 * sets how far along the line the point is. The start and end arguments are cast to Point, but the
 * path itself uses the startPoint and endPoint given to the constructor.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator
import com.mapbox.geojson.Point
import com.mapbox.maps.MercatorCoordinate

class MercatorPointEvaluator(
    val owner: CameraAnimation,
    val span: Double,
    val startPoint: MercatorCoordinate,
    val endPoint: MercatorCoordinate,
    val zoom: Double,
    val reverse: Boolean,
    val scale: Double,
    val startAngle: Double,
    val depth: Double,
) : TypeEvaluator<Any?> {
    override fun evaluate(f: Float, pointStart: Any?, pointEnd: Any?): Any? {
        pointStart as Point
        pointEnd as Point
        var fraction = f
        // A NaN fraction is treated as the start of the animation.
        if (fraction.isNaN()) {
            fraction = 0.0f
        }
        val progress = fraction * span
        // Share of the way from the start to the end point.
        val eased: Double = if (fraction == 1.0f) {
            1.0
        } else if (reverse) {
            0.0
        } else {
            val cosh = Math.cosh(startAngle)
            (Math.tanh(1.42 * progress + startAngle) * cosh - Math.sinh(startAngle)) * scale / 2.0164 / depth
        }
        val x = (endPoint.x - startPoint.x) * eased + startPoint.x
        val y = (endPoint.y - startPoint.y) * eased + startPoint.y
        val coordinate = MercatorCoordinate(x, y)
        return owner.projection.unproject(coordinate, zoom)
    }
}
