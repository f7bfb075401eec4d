// Stand-in for maps-compose's com.mapbox.maps.extension.compose.annotation.IconImage and
// rememberIconImage (not served here). IconImage is the tree's re-created IconImage
// (com.belretec.messenger.support.IconImage: a style image id or a bitmap); rememberIconImage
// draws the painter at its intrinsic size into a bitmap, as the real one does for the map's style.
package com.mapbox.maps.extension.compose.annotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import kotlin.math.ceil

typealias IconImage = com.belretec.messenger.support.IconImage

/** key identifies the image, so the bitmap is drawn once per key and reused. */
@Composable
fun rememberIconImage(key: Any, painter: Painter): IconImage {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    return remember(key) {
        val intrinsic = painter.intrinsicSize
        // A painter without an intrinsic size (a plain colour) is drawn as one pixel.
        val size = if (intrinsic.isSpecified()) intrinsic else Size(1f, 1f)
        val bitmap = ImageBitmap(ceil(size.width).toInt().coerceAtLeast(1), ceil(size.height).toInt().coerceAtLeast(1))
        CanvasDrawScope().draw(density, layoutDirection, Canvas(bitmap), size) {
            with(painter) { draw(size) }
        }
        IconImage(bitmap.asAndroidBitmap())
    }
}

private fun Size.isSpecified(): Boolean = this != Size.Unspecified && width > 0f && height > 0f
