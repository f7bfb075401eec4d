// Stand-in for maps-compose's com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
// and rememberMapViewportState (not served here). It holds the camera position the map shows:
// setCameraOptions writes the values given over the current ones (no animation), and the Compose
// MapboxMap stand-in moves it with pan, pinch and rotate gestures. cameraState.center is the point
// the map is centred on.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState

class MapViewportState(
    initialCameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0),
) {
    var cameraState: CameraState by mutableStateOf(initialCameraState)
        private set

    fun setCameraOptions(cameraOptions: CameraOptions) {
        val current = cameraState
        cameraState = CameraState(
            center = cameraOptions.center ?: current.center,
            zoom = cameraOptions.zoom ?: current.zoom,
            bearing = cameraOptions.bearing ?: current.bearing,
            pitch = cameraOptions.pitch ?: current.pitch,
        )
    }

    /**
     * This applies at once; the SDK's state also has animated moves such as flyTo and easeTo,
     * which this one lacks.
     */
    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        setCameraOptions(CameraOptions.Builder().apply(block).build())
    }
}

/** The state is created, and init run, once per composition site. */
@Composable
fun rememberMapViewportState(
    init: MapViewportState.() -> Unit = {},
): MapViewportState = remember { MapViewportState().apply(init) }
