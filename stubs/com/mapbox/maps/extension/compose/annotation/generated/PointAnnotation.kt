// Stand-in for maps-compose's generated PointAnnotation and PointAnnotationState
// (com.mapbox.maps.extension.compose.annotation.generated; not served here). Inside a MapboxMap it
// draws its iconImage's bitmap centred on point, placed by the map's camera; with no icon, or an
// icon that only names a style image, it draws nothing.
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.LocalMapViewportState
import com.mapbox.maps.extension.compose.annotation.IconImage
import com.mapbox.maps.extension.compose.pointToOffset
import kotlin.math.roundToInt

/**
 * Only iconImage is kept here; the SDK's state also has properties such as iconSize and textField.
 */
class PointAnnotationState {
    var iconImage: IconImage? by mutableStateOf(null)
}

@Composable
fun PointAnnotation(point: Point, init: PointAnnotationState.() -> Unit = {}) {
    val state = remember { PointAnnotationState() }
    state.init()
    val viewport = LocalMapViewportState.current ?: return
    val bitmap = state.iconImage?.bitmap ?: return
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            val density: Density = this
            layout(placeable.width, placeable.height) {
                // Read at placement, so a camera change moves the icon without recomposing it.
                val offset = pointToOffset(point, density, viewport)
                placeable.place(IntOffset(offset.x.roundToInt(), offset.y.roundToInt()))
            }
        },
    )
}
