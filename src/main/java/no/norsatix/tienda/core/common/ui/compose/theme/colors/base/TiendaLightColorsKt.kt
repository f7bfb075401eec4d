@file:JvmName("TiendaLightColorsKt")

package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import com.belretec.messenger.support.jT0

/**
 * The overlay replaces the alpha of jT0.s0 with 0.67, the same opacity as the dark overlay.
 */
val lightColors = TiendaColors(
    tiendaBannerGradientStart = AppColors.bannerGradientStart,
    tiendaBannerGradientEnd = AppColors.bannerGradientEnd,
    tiendaOverlay = jT0.s0.copy(alpha = 0.67f),
    shadowSpotColor = AppColors.cardShadowColor
)
