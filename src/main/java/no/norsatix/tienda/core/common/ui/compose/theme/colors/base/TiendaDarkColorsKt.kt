@file:JvmName("TiendaDarkColorsKt")

package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import com.belretec.messenger.support.jT0
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors

/**
 * The overlay keeps the hue of jT0.a but replaces its alpha with 0.67.
 */
val darkColors = TiendaColors(
    tiendaBannerGradientStart = AppColors.bannerGradientStartNight,
    tiendaBannerGradientEnd = AppColors.bannerGradientEndNight,
    tiendaOverlay = jT0.a.copy(alpha = 0.67f),
    shadowSpotColor = KolibriColors.colorPrimaryGray085
)
