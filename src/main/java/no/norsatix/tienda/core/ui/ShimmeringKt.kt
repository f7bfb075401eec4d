/*
 * Modifier extensions that paint a rounded rectangle over an element's bounds instead of its
 * content, since neither draw block calls drawContent. The animated variant measures the element
 * with onGloballyPositioned and feeds that width into an infinite transition that slides a
 * diagonal gradient across. The simple variant fills one flat color with smaller corners.
 */
@file:JvmName("ShimmeringKt")

package no.norsatix.tienda.core.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.belretec.messenger.support.SpacingTokens

fun Modifier.shimmerEffect(
    colors: List<Color>,
    duration: Int = 600
): Modifier = composed {
    // Stores the measured item size
    val size = remember { mutableStateOf(IntSize.Zero) }

    // The bounds depend on size, which stays zero until first layout, so the first frames animate
    // from 0 to 0. Once the width is known, a 300px item gives bounds of -600 to 600, and Reverse
    // mode swings back and forth with each leg lasting duration milliseconds.
    val transition = rememberInfiniteTransition(label = "shimmer_transition")

    // Animate shimmer offset
    val offset by transition.animateFloat(
        initialValue = -2f * size.value.width,
        targetValue = 2f * size.value.width,
        animationSpec = infiniteRepeatable(
            animation = tween(duration),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shimmer_offset"
    )

    drawWithContent {
        // The gradient spans one item width along x from the current offset and the full height
        // along y, so at offset -600 its stops lie wholly left of a 300px item.
        val brush =
            Brush.linearGradient(
                colors = colors,
                start = Offset(offset, 0f),
                end = Offset(
                    offset + size.value.width,
                    size.value.height.toFloat()
                )
            )

        val radius = SpacingTokens.large.toPx()

        drawRoundRect(
            brush = brush,
            cornerRadius = CornerRadius(radius, radius)
        )
    }.onGloballyPositioned {
        // Writing the measured size triggers recomposition, which gives the transition its real
        // bounds.
        size.value = it.size
    }
}

fun Modifier.simpleShimmerEffect(
    color: Color
): Modifier = composed {
    // Stores the measured item size
    val size = remember { mutableStateOf(IntSize.Zero) }

    drawWithContent {
        val radius = SpacingTokens.small.toPx()

        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(radius, radius)
        )
    }.onGloballyPositioned {
        size.value = it.size
    }
}
