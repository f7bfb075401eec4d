/*
 * Animates Mapbox points by interpolating each coordinate linearly, shared through INSTANCE.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator
import com.mapbox.geojson.Point

/** Interpolates a Point's longitude and latitude linearly. */
class PointEvaluator : TypeEvaluator<Point> {
    /**
     * E.g. fraction 0.5 from longitude 10 to 20 gives 15; fractions outside 0..1 extrapolate past
     * the endpoints.
     */
    override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point =
        Point.fromLngLat(
            startValue.longitude() + fraction * (endValue.longitude() - startValue.longitude()),
            startValue.latitude() + fraction * (endValue.latitude() - startValue.latitude()),
        )

    companion object {
        @JvmField
        val INSTANCE = PointEvaluator()
    }
}
