/*
 * Writes values from map animations into a camera state, with kind choosing the target. Kinds 0, 1
 * and 2 set bearing, zoom and center from the incoming value. Any other kind treats the value as a
 * ValueAnimator: it sets the duration to zero and attaches a bearing listener bound to the same
 * state.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import kotlin.jvm.functions.Function1

public class MapStateUpdater(
  @JvmField public val target: MapCameraState,
  @JvmField public val kind: Int
) : LambdaBase(1), Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        target.bearing = (value as Number).toDouble()
        return Unit
      }
      1 -> {
        target.zoom = (value as Number).toDouble()
        return Unit
      }
      2 -> {
        target.center = value as Point
        return Unit
      }
      else -> {
        val animator = value as ValueAnimator
        animator.setDuration(0L)
        animator.addListener(BearingAnimationListener(target))
        return Unit
      }
    }
  }
}
