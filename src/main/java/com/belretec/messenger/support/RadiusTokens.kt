package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp

/**
 * The design system's corner radii, on the spacing scale [kT0]; the editorial text block reads
 * the medium step for its highlighted card and media corners.
 */
object RadiusTokens {
    val medium: Dp = kT0.d
}
