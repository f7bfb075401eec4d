/*
 * Feeds device locations into a producer channel once coarse or fine location permission is
 * granted. Until then it logs a warning and polls the permission with a growing pause. After
 * permission is granted, it sends the last known location, registers an observer for updates, and
 * suspends until the channel closes.
 */
package com.belretec.messenger.support

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.maps.MapboxLogger
import kotlin.math.min
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

class LocationPollingJob(
  private val appContext: Context,
  private val locationProvider: DeviceLocationProvider,
  private val callback: SensorSource
) {

  suspend fun run(coroutineScope: ProducerScope<Location>) {
    // The pauses run 500, 1000, 2000, 4000 ms and then stay at 5000 ms.
    var updateDelay = 500L

    // Waits for a location permission, doubling the pause between checks up to five seconds.
    while (true) {
      val hasPermission =
        ActivityCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
              )
              .let { it == PackageManager.PERMISSION_GRANTED } ||
          ActivityCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
              )
              .let { it == PackageManager.PERMISSION_GRANTED }

      if (hasPermission) {
        // The last location arrives through a callback, and only a non-null value is sent; trySend
        // does not suspend.
        val lastLocation =
          locationProvider.getLastLocation { result ->
            result.value?.let { coroutineScope.trySend(it) }
          }
        val listener = DistinctLocationListener(lastLocation, coroutineScope)
        locationProvider.addLocationObserver(listener)
        // This suspends until the channel closes and then unregisters the observer, so no updates
        // arrive after the consumer stops.
        coroutineScope.awaitClose { locationProvider.removeLocationObserver(listener) }
        // The loop ends here, so permission is polled only until the first grant.
        return
      } else {
        MapboxLogger.logW(
          "MapboxLocationProvider",
          "Missing location permission, location component will not take effect before " +
            "location permission is granted.",
        )
        delay(updateDelay)
        updateDelay = min(updateDelay * 2, 5000L)
      }
    }
  }
}
