/*
 * Fixed colour set for the light theme, built once when the object is first used.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/** The light theme's semantic colours. */
object LightSemanticColors {
    /**
     * One palette wrapped in one scheme; since a is a val, every reader gets this same instance.
     */
    val a: SemanticColorScheme = SemanticColorScheme(
        SemanticPalette(
            background = Color(0xFFFFFFFF),
            backgroundMuted = Color(0xFFF5F4F2),
            surface = Color(0xFFFFFFFF),
            text = Color(0xFF35332F),
            textMuted = Color(0xFF6F6C66),
            inverseText = Color(0xFFFFFFFF),
            border = Color(0xFFD9D6D0),
            borderMuted = Color(0xFFEDEBE7),
            link = Color(0xFF280F3C),
            spotlight = Color(0xFF280F3C),
            critical = Color(0xFFE61700),
            warning = Color(0xFFFFAA1E),
            success = Color(0xFF2E7D32),
            info = Color(0xFF1E6FD9),
            disabled = Color(0xFFB3B0AA),
        ),
    )
}
