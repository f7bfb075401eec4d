/*
 * Defines shared path interpolators and checks, at construction, that the given map source carries
 * a plugin delegate.
 */
package com.belretec.messenger.support

import android.view.animation.PathInterpolator
import com.mapbox.maps.MapboxMap

class MapAnimationSetup(mapDelegateProvider: MapDelegateSource) {
  companion object {
    val FAST_OUT_SLOW_IN_INTERPOLATOR = PathInterpolator(.4f, 0f, .4f, 1f)
    val LINEAR_OUT_SLOW_IN_INTERPOLATOR = PathInterpolator(.0f, 0f, 1f, 1f)
  }

  /**
   * The cast throws if the source is any other implementation.
   */
  private val mapDelegate = mapDelegateProvider as MapDelegateSourceImpl
  private val mapboxMap: MapboxMap = mapDelegate.mapboxMap

  init {
    DelegateChecks.requireDelegate(mapDelegate.pluginDelegate)
  }
}
