package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/**
 * The base colours one theme mode builds its semantic colours from ([SemanticColorScheme]): backgrounds and
 * surface, text, borders, the link/brand colour, status colours and the disabled grey.
 */
class SemanticPalette(
    val background: Color,
    val backgroundMuted: Color,
    val surface: Color,
    val text: Color,
    val textMuted: Color,
    val inverseText: Color,
    val border: Color,
    val borderMuted: Color,
    val link: Color,
    val spotlight: Color,
    val critical: Color,
    val warning: Color,
    val success: Color,
    val info: Color,
    val disabled: Color,
)
