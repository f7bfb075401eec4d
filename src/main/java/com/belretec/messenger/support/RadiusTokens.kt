/*
 * medium takes the d step of SpacingScale, so changing that step changes this radius too.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp

/**
 * The design system's corner radii, on the spacing scale [SpacingScale]; the editorial text block reads
 * the medium step for its highlighted card and media corners.
 */
object RadiusTokens {
    val medium: Dp = SpacingScale.d
}
