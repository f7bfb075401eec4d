/*
 * Draws a full-width gradient strip that acts as a shadow above or below content. DownwardsShadow
 * and UpwardsShadow pick a ShadowType and pass the elevation on to the private Shadow. Shadow uses
 * the elevation as the strip's height and the type as the gradient direction.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition

@Composable
fun DownwardsShadow(elevation: Dp = 8.dp) {
    Shadow(ShadowType.Downwards, elevation)
}

@Composable
fun UpwardsShadow(elevation: Dp = 8.dp) {
    Shadow(ShadowType.Upwards, elevation)
}

@Composable
private fun Shadow(type: ShadowType, elevation: Dp) {
    // The gradient is only drawn outside the dark theme
    val showShadow = !isSystemInDarkTheme()
    // A vertical gradient runs top to bottom, so Downwards is darkest at its top edge and Upwards
    // at its bottom edge, each fading to transparent.
    val colors = when (type) {
        ShadowType.Upwards -> listOf(
            Color.Transparent,
            TiendaTheme.colors.shadowSpotColor,
        )

        ShadowType.Downwards -> listOf(
            TiendaTheme.colors.shadowSpotColor,
            Color.Transparent,
        )
    }
    // Width and height are set in every theme, so the default 8.dp elevation reserves an 8 dp tall
    // strip even when no gradient is drawn.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(elevation)
            .underCondition(
                showShadow,
            ) {
                background(
                    brush = Brush.verticalGradient(
                        colors = colors,
                    ),
                )
            },
    )
}
