/*
 * Holds one fixed SemanticColorScheme for the dark theme, built from a SemanticPalette of ARGB
 * colours.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/** The dark theme's semantic colours. */
object DarkSemanticColors {
    /**
     * Built once, when the object is first used. Some roles share a value: background and
     * inverseText, backgroundMuted and surface, and link and spotlight.
     */
    val a: SemanticColorScheme = SemanticColorScheme(
        SemanticPalette(
            background = Color(0xFF1C1B19),
            backgroundMuted = Color(0xFF2A2926),
            surface = Color(0xFF2A2926),
            text = Color(0xFFF5F4F2),
            textMuted = Color(0xFFB3B0AA),
            inverseText = Color(0xFF1C1B19),
            border = Color(0xFF4A4843),
            borderMuted = Color(0xFF35332F),
            link = Color(0xFFC9B6E4),
            spotlight = Color(0xFFC9B6E4),
            critical = Color(0xFFFF6B57),
            warning = Color(0xFFFFC266),
            success = Color(0xFF7BC67E),
            info = Color(0xFF8AB8F5),
            disabled = Color(0xFF6F6C66),
        ),
    )
}
