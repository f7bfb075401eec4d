/*
 * Draws a full-width dashed horizontal line along the top edge of a canvas whose height is set by
 * thickness. The line uses the given color, which defaults to the theme's primary divider color.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import android.graphics.DashPathEffect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun TiendaDottedLineDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 2.dp,
    color: Color = TiendaTheme.semanticColors.divider.primary
) {
    // The intervals are 20 px on and 15 px off, with phase 0, so the pattern repeats every 35 px.
    // For example, a 350 px wide canvas shows ten dashes, and the first one starts at x = 0.
    val pathEffect = DashPathEffect(floatArrayOf(20f, 15f), 0f).toComposePathEffect()
    // The fillMaxWidth and height modifiers come after the caller's modifier. The line is drawn at
    // y = 0, so it sits on the canvas's top edge whatever the height is.
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(thickness),
        onDraw = {
            // Drawn with the default hairline stroke; thickness only sizes the canvas.
            drawLine(
                color = color,
                start = Offset(x = 0f, y = 0f),
                end = Offset(x = size.width, y = 0f),
                pathEffect = pathEffect
            )
        }
    )
}
