/*
 * Draws an outline around each detected barcode over the full available area. Each box is rescaled
 * from camera preview coordinates to the size of the drawn canvas. The box list and the preview
 * dimensions arrive together in one BoundingBoxData, so the scale ratios come from the frame the
 * boxes were found in.
 */
package no.norsatix.tienda.feature.products.barcode.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors
import no.norsatix.tienda.feature.products.barcode.ui.utils.CameraUtil

@Composable
internal fun BarcodeBoundingBoxes(
    boundingBoxData: CameraUtil.BoundingBoxData,
) {
    val density = LocalDensity.current
    // The border is 2 dp in pixels, for example 6 px at density 3, and is computed once while this
    // composable stays in composition.
    val borderWidth = remember { 2f * density.density }

    Spacer(
        modifier = Modifier
            .fillMaxSize()
            .drawWithCache {
                // Scale boxes from camera preview coordinates to the drawn size
                val widthRatio = size.width / boundingBoxData.previewWidth
                // For example, a 480x640 preview drawn at 1080x1440 gives both ratios as 2.25, so
                // a box whose left edge is at 100 is drawn at x 225.
                val heightRatio = size.height / boundingBoxData.previewHeight

                // The ratios are worked out in the cache block and reused by each draw pass, and
                // the boxes are drawn as outlines behind any content.
                onDrawBehind {
                    // Width and height are the edge differences scaled by the same ratios, so a
                    // 40-wide box at ratio 2.25 is drawn 90 px wide.
                    boundingBoxData.boxes.forEach { boundingBox ->
                        drawRect(
                            color = KolibriColors.colorPaletteBrandEggyolk,
                            topLeft = Offset(
                                x = boundingBox.left * widthRatio,
                                y = boundingBox.top * heightRatio,
                            ),
                            size = Size(
                                width = (boundingBox.right - boundingBox.left) * widthRatio,
                                height = (boundingBox.bottom - boundingBox.top) * heightRatio,
                            ),
                            style = Stroke(width = borderWidth),
                        )
                    }
                }
            },
    )
}
