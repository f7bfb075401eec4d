/*
 * Groups the app's color roles, from backgrounds and text to borders, shadows and illustrations,
 * into one immutable value with structural equality and copy.
 */
package com.belretec.messenger.support


data class SemanticColors(
    val background: BackgroundColors,
    val surface: SurfaceColors,
    val chip: ChipColors,
    val text: TextPalette,
    val textOn: TextOnColors,
    val interactive: InteractiveColors,
    val button: Button,
    val border: BorderColors,
    val divider: DividerColors,
    val decorative: Decorative,
    val focus: Focus,
    val pill: PillColors,
    val logo: LogoColors,
    val illustration: Illustration,
    val shadow: ShadowColors,
)
