// Stand-in for maps-compose's com.mapbox.maps.extension.compose.MapboxMap, MapboxMapScope and
// MapEffect (not served here). Mapbox is a renderer; this stand-in draws no map. It lays out its
// style and content over the given modifier, places annotations by a Web Mercator projection of
// the viewport's camera (512-dp world at zoom 0, as Mapbox's tiles), turns taps into geographic
// points for onMapClickListener and moves the camera with pan, pinch and rotate gestures as far
// as the MapView's gestures settings allow. MapEffect blocks get the (never drawn) MapView.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import kotlinx.coroutines.CoroutineScope
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

/** Receiver of a MapboxMap's content; annotations and effects inside it act on this map. */
class MapboxMapScope internal constructor()

internal val LocalMapView = staticCompositionLocalOf<MapView?> { null }
internal val LocalMapViewportState = staticCompositionLocalOf<MapViewportState?> { null }

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    onMapClickListener: OnMapClickListener? = null,
    mapViewportState: MapViewportState = rememberMapViewportState(),
    style: @Composable () -> Unit = {},
    content: (@Composable MapboxMapScope.() -> Unit)? = null,
) {
    val context = LocalContext.current
    val mapView = remember(context) { MapView(context) }
    val clickListener = rememberUpdatedState(onMapClickListener)
    val scope = remember { MapboxMapScope() }
    Box(
        // Like the real map view, it takes all the room its constraints give.
        modifier = modifier
            .fillMaxSize()
            .pointerInput(mapViewportState, mapView) {
                // The Boolean that the listener returns is dropped here, since this map has no
                // other click listeners for it to stop.
                detectTapGestures(
                    onDoubleTap = {
                        if (mapView.gestures.doubleTapToZoomInEnabled) {
                            // This zooms one level about the centre, at once; the SDK's map
                            // animates a double-tap zoom about the tapped point.
                            mapViewportState.setCameraOptions { zoom(mapViewportState.cameraState.zoom + 1.0) }
                        }
                    },
                    onTap = { offset ->
                        val listener = clickListener.value ?: return@detectTapGestures
                        listener.onMapClick(screenToPoint(offset, size, this, mapViewportState))
                    },
                )
            }
            .pointerInput(mapViewportState, mapView) {
                // Only pan, pinch zoom and rotation are handled. Pitch and quick-zoom gestures,
                // which the SDK's map supports, do nothing here even when their flags are on.
                detectTransformGestures { _, pan, zoom, rotation ->
                    val gestures = mapView.gestures
                    val camera = mapViewportState.cameraState
                    val newZoom = if (gestures.pinchToZoomEnabled) camera.zoom + log2(zoom.toDouble()) else camera.zoom
                    val newBearing = if (gestures.rotateEnabled) camera.bearing - rotation else camera.bearing
                    val center = if (gestures.scrollEnabled) {
                        // Dragging the map by pan moves the centre the opposite way.
                        val middle = Offset(size.width / 2f, size.height / 2f)
                        screenToPoint(middle - pan, size, this, mapViewportState)
                    } else {
                        camera.center
                    }
                    mapViewportState.setCameraOptions {
                        center(center)
                        zoom(newZoom)
                        bearing(newBearing)
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(
            LocalMapView provides mapView,
            LocalMapViewportState provides mapViewportState,
        ) {
            style()
            content?.invoke(scope)
        }
    }
}

/** Runs block with the map's MapView when first composed and again whenever key1 changes. */
@Composable
fun MapEffect(key1: Any? = null, block: suspend CoroutineScope.(mapView: MapView) -> Unit) {
    val mapView = LocalMapView.current ?: return
    LaunchedEffect(key1, mapView) { block(mapView) }
}

private const val WORLD_SIZE_DP = 512.0

/** World x/y in dp at the given zoom for a geographic point (Web Mercator). */
internal fun project(point: Point, zoom: Double): Pair<Double, Double> {
    val world = WORLD_SIZE_DP * 2.0.pow(zoom)
    val x = (point.longitude() + 180.0) / 360.0 * world
    val latRad = Math.toRadians(point.latitude())
    val y = (1.0 - ln(tan(latRad) + 1.0 / cos(latRad)) / PI) / 2.0 * world
    return x to y
}

internal fun unproject(x: Double, y: Double, zoom: Double): Point {
    val world = WORLD_SIZE_DP * 2.0.pow(zoom)
    val lng = x / world * 360.0 - 180.0
    val n = PI - 2.0 * PI * y / world
    val lat = Math.toDegrees(atan(0.5 * (exp(n) - exp(-n))))
    return Point.fromLngLat(lng, lat)
}

/** Offset in px of point from the map's middle, for the viewport's camera (bearing applied, pitch not). */
internal fun pointToOffset(point: Point, density: Density, viewport: MapViewportState): Offset {
    val camera = viewport.cameraState
    val (px, py) = project(point, camera.zoom)
    val (cx, cy) = project(camera.center, camera.zoom)
    val dx = (px - cx) * density.density
    val dy = (py - cy) * density.density
    val angle = Math.toRadians(-camera.bearing)
    return Offset((dx * cos(angle) - dy * sin(angle)).toFloat(), (dx * sin(angle) + dy * cos(angle)).toFloat())
}

internal fun screenToPoint(offset: Offset, size: IntSize, density: Density, viewport: MapViewportState): Point {
    val camera = viewport.cameraState
    val dx = (offset.x - size.width / 2f) / density.density
    val dy = (offset.y - size.height / 2f) / density.density
    val angle = Math.toRadians(camera.bearing)
    val rx = dx * cos(angle) - dy * sin(angle)
    val ry = dx * sin(angle) + dy * cos(angle)
    val (cx, cy) = project(camera.center, camera.zoom)
    return unproject(cx + rx, cy + ry, camera.zoom)
}
