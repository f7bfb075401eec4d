package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/*
 * The colour groups of the old design-system theme held by [SemanticColors] that have no holder of
 * their own elsewhere (buttons, dividers, text, pills, focus, decorative surfaces, illustration and
 * interactive colours do). The app reads its semantic colours through SemanticColorScheme (TiendaTheme
 * .semanticColors); these groups only complete the theme holder. Groups whose colours are read by
 * name keep named fields; the large groups keep their colours in the theme's order.
 */

/** Page backgrounds: the primary background and the secondary (layered) one. */
data class BackgroundColors(
    val primary: Color,
    val secondary: Color,
)

/** Surface colours (cards, sheets, fills and their status tints), in the theme's order. */
data class SurfaceColors(
    val colors: List<Color>,
)

/** Chip colours for the unselected and selected chip states, in the theme's order. */
data class ChipColors(
    val colors: List<Color>,
)

/** Colours for text and icons drawn on coloured fills, in the theme's order. */
data class TextOnColors(
    val colors: List<Color>,
)

/** Border colours (default, subdued, strong, interactive and status borders), in the theme's order. */
data class BorderColors(
    val colors: List<Color>,
)

/** The logo colour. */
data class LogoColors(
    val default: Color,
)

/** The shadow colour. */
data class ShadowColors(
    val default: Color,
)
