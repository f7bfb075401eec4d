@file:JvmName("TiendaLightColorsKt")

package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import androidx.compose.ui.graphics.Color

/**
 * The overlay replaces the alpha of white with 0.67, the same opacity as the dark overlay.
 */
val lightColors = TiendaColors(
    tiendaBannerGradientStart = AppColors.bannerGradientStart,
    tiendaBannerGradientEnd = AppColors.bannerGradientEnd,
    tiendaOverlay = Color.White.copy(alpha = 0.67f),
    shadowSpotColor = AppColors.cardShadowColor
)
