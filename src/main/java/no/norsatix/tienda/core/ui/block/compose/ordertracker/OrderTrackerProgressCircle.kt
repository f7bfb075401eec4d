/*
 * Draws an order tracker's progress as a coloured arc on a 36 dp canvas. The arc starts at the top
 * and sweeps clockwise in proportion to progress.percent, and its colour comes from the progress
 * variant. The stroke is half the outer thickness, and the arc's bounding rect is inset by half
 * the stroke, so the rounded line stays inside the canvas.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi

val PROGRESS_BAR_DIAMETER = 36.dp
val OUTER_CIRCLE_THICKNESS = 10.dp
/**
 * Works out to 36 - 10 = 26 dp.
 */
val INNER_CIRCLE_DIAMETER = PROGRESS_BAR_DIAMETER - OUTER_CIRCLE_THICKNESS

@Suppress("TransitionPropertiesLabel")
@Composable
internal fun OrderTrackerProgressCircle(progress: OrderTrackProgressUi) {

    val colorToSet = progress.variant.getColor()
    // Half of the 10 dp thickness gives 5 dp; at density 2.0 that is 10 px wide, which makes the
    // inset below 5 px.
    val outlineStroke = with(LocalDensity.current) { (OUTER_CIRCLE_THICKNESS / 2).toPx() }
    // Inset the arc by half the stroke so it stays inside the canvas
    val strokeWidthHalf = outlineStroke / 2

    Canvas(modifier = Modifier.size(PROGRESS_BAR_DIAMETER)) {
        val path = Path()
        val rect = Rect(
            left = strokeWidthHalf,
            top = strokeWidthHalf,
            right = size.width - strokeWidthHalf,
            bottom = size.height - strokeWidthHalf
        )
        path.arcTo(
            rect = rect,
            startAngleDegrees = -89f,
            sweepAngleDegrees = progress.percent * 360f,
            forceMoveTo = true
        )
        drawPath(
            path = path,
            color = colorToSet,
            style = Stroke(width = outlineStroke, cap = StrokeCap.Round)
        )
    }
}
