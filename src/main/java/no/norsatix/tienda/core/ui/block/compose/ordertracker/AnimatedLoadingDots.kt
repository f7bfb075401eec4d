/*
 * Draws a three-dot loading indicator. AnimatedLoadingDots lays out three AnimatedDot calls in a
 * row. Each dot runs its own infinite transition that shrinks its circle and grows it back.
 * Staggered start offsets make the dots pulse one after another instead of in unison.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * These are plain floats read as dp. The radius is turned into pixels inside AnimatedDot, and the
 * spacing becomes the Row's gap.
 */
private val DOT_RADIUS = 2f
private val DOT_SPACING = 6f

@Composable
private fun AnimatedDot(startOffset: StartOffset = StartOffset(0)) {
    // Converting through the current density keeps the physical size fixed across screens; at
    // density 2.0 the 2 dp radius becomes 4 px.
    val radiusPx = with(LocalDensity.current) { DOT_RADIUS.dp.toPx() }
    val infiniteTransition = rememberInfiniteTransition(label = "dot pulsate")
    val color = TiendaTheme.semanticColors.indicator.fill
    // The radius tweens from full size down to 0.1% of it over 800 ms, then reverses, so one
    // shrink-and-grow cycle lasts 1600 ms. The start offset delays only the first cycle.
    val radius by infiniteTransition.animateFloat(
        initialValue = radiusPx,
        targetValue = radiusPx * 0.001f,
        animationSpec = InfiniteRepeatableSpec(
            animation = tween(
                durationMillis = 800,
            ),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = startOffset
        ),
        label = "dot pulsate size"
    )
    Canvas(
        modifier = Modifier
    ) {
        // With no center given, the circle is drawn at the canvas center, so it shrinks and grows
        // around a fixed point.
        drawCircle(
            color = color,
            radius = radius,
        )
    }
}

@Composable
fun AnimatedLoadingDots() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(DOT_SPACING.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot starts its pulse 200 ms after the previous one
        (0..2).forEach { index ->
            AnimatedDot(StartOffset(index * 200))
        }
    }
}
