/*
 * Holds one palette of button colors: a default, hover and pressed Color for each of eleven
 * variants, from primary to wow. All thirty-three values are required when it is built.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/**
 * As a data class, two instances are equal only when all thirty-three colors match, and copy() can
 * replace one state while keeping the rest.
 */
data class Button(
    val primaryDefault: Color,
    val primaryHover: Color,
    val primaryPressed: Color,
    val secondaryDefault: Color,
    val secondaryHover: Color,
    val secondaryPressed: Color,
    val tertiaryDefault: Color,
    val tertiaryHover: Color,
    val tertiaryPressed: Color,
    val quaternaryDefault: Color,
    val quaternaryHover: Color,
    val quaternaryPressed: Color,
    val criticalDefault: Color,
    val criticalHover: Color,
    val criticalPressed: Color,
    val criticalSecondaryDefault: Color,
    val criticalSecondaryHover: Color,
    val criticalSecondaryPressed: Color,
    val infoDefault: Color,
    val infoHover: Color,
    val infoPressed: Color,
    val warningDefault: Color,
    val warningHover: Color,
    val warningPressed: Color,
    val successDefault: Color,
    val successHover: Color,
    val successPressed: Color,
    val spotlightDefault: Color,
    val spotlightHover: Color,
    val spotlightPressed: Color,
    val wowDefault: Color,
    val wowHover: Color,
    val wowPressed: Color
)
