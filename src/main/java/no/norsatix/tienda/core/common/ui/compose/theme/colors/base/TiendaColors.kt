/*
 * Per-theme palette of banner gradient, shadow spot and overlay colors, filled by darkColors and
 * lightColors.
 */
package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import androidx.compose.ui.graphics.Color

data class TiendaColors(
    val tiendaBannerGradientStart: Color,
    val tiendaBannerGradientEnd: Color,
    val shadowSpotColor: Color,
    val tiendaOverlay: Color
)
