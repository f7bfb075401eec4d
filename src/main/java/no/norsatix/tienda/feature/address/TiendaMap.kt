/*
 * Shows a Mapbox map centred on one point, with a marker that uses the ic_bbq drawable. TiendaMap
 * sets up the viewport through applyCameraPosition, which passes a CameraOptions builder to
 * configureCamera for a fixed zoom, tilt and heading. Passing onClick turns the map into a 112 dp
 * preview with gestures switched off, and any tap on it calls onClick.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotation
import com.mapbox.maps.extension.compose.annotation.rememberIconImage
import com.mapbox.maps.plugin.gestures.gestures

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.extensions.underCondition

@Composable
fun TiendaMap(
	point: Point,
	onClick: (() -> Unit)? = null,
) {
	// The 112 dp height applies only when onClick is given; a map without onClick gets no fixed
	// height here.
	val modifier = Modifier
		.underCondition(onClick != null) {
			height(112.dp)
		}
		.fillMaxWidth()
	// The camera is set only when the viewport state is first created, so a later point moves the
	// marker but not the camera.
	val viewport = rememberMapViewportState { applyCameraPosition(
		point = point,
		viewport = this
	) }

	MapboxMap(
		modifier = modifier,
		mapViewportState = viewport,
		onMapClickListener = {
			onClick?.invoke()
			true
		},
		style = {},
	) {
		val icon = rememberIconImage(
			key = R.drawable.ic_bbq,
			painter = painterResource(R.drawable.ic_bbq)
		)

		PointAnnotation(point = point) {
			iconImage = icon
		}
		// A clickable map acts as a static preview, so its gestures are turned off
		MapEffect { mapView ->
			if (onClick != null) {
				mapView.gestures.apply {
					rotateEnabled = false
					scrollEnabled = false
					pitchEnabled = false
					quickZoomEnabled = false
					pinchToZoomEnabled = false
					quickZoomEnabled = false
					doubleTapToZoomInEnabled = false
					doubleTouchToZoomOutEnabled = false
					pinchScrollEnabled = false
				}
			}
		}
	}
}

private fun configureCamera(
	point: Point,
	cameraBuilder: CameraOptions.Builder,
) {
	// Pitch 30 tilts the view by 30 degrees, and bearing 0 keeps north at the top.
	cameraBuilder
		.zoom(19.0)
		.center(point)
		.pitch(30.0)
		.bearing(0.0)
}

private fun applyCameraPosition(
	point: Point,
	viewport: MapViewportState,
) {
	viewport.setCameraOptions { configureCamera(point, this) }
}
