/*
 * Named fully opaque ARGB colors; darkColors uses colorPrimaryGray085 as its shadow spot color.
 */
package no.norsatix.tienda.core.common.ui.compose.theme.kolibri

import androidx.compose.ui.graphics.Color

object KolibriColors {

    val colorPrimaryGrape100 = Color(0xFF280F3C)
    val colorPrimaryGray085 = Color(0xFF35332F)
    val colorPalettePrimaryGrapefruit070 = Color(0xFFE61700)
    val colorPaletteBrandEggyolk = Color(0xFFFFAA1E)
    val ToggleThumb = Color(0xFFFFFFFF)
}
