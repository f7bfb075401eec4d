@file:JvmName("TiendaDarkColorsKt")

package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import androidx.compose.ui.graphics.Color
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors

/**
 * The overlay keeps the hue of black but replaces its alpha with 0.67.
 */
val darkColors = TiendaColors(
    tiendaBannerGradientStart = AppColors.bannerGradientStartNight,
    tiendaBannerGradientEnd = AppColors.bannerGradientEndNight,
    tiendaOverlay = Color.Black.copy(alpha = 0.67f),
    shadowSpotColor = KolibriColors.colorPrimaryGray085
)
