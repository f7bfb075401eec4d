/*
 * A single factory method passes both colours straight to the ThemeTypography constructor, primary
 * first.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/** Builds the typography for a theme mode from its primary and secondary text colours. */
object ThemeTypographyFactory {
    fun a(primary: Color, secondary: Color): ThemeTypography = ThemeTypography(primary, secondary)
}
