/*
 * Fixed ARGB constants that the light and dark TiendaColors palettes read.
 */
package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import androidx.compose.ui.graphics.Color

object AppColors {

    /**
     * The night pair equals the day pair, and each start is its end color at zero alpha.
     */
    val bannerGradientEndNight = Color(0x990F0600)
    val bannerGradientStartNight = Color(0x000F0600)
    val bannerGradientEnd = Color(0x990F0600)
    val bannerGradientStart = Color(0x000F0600)

    val cardShadowColor = Color(0x1A42403D)

    val tiendaOverlayNight = Color(0xAA000000)

    private val tiendaRippleColor = Color(0x429A8FAA)
}
