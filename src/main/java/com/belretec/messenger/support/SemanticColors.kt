package com.belretec.messenger.support

import com.belretec.messenger.support.Button as ButtonColors
import com.belretec.messenger.support.Decorative as DecorativeSurface
import com.belretec.messenger.support.Focus as FocusState

/**
 * As a data class, equality covers all groups, and copy can swap a single group.
 */
data class SemanticColors(
    val background: BackgroundColors,
    val surface: SurfaceColors,
    val chip: ChipColors,
    val text: TextPalette,
    val textOn: TextOnColors,
    val interactive: InteractiveColors,
    val button: ButtonColors,
    val border: BorderColors,
    val divider: DividerColors,
    val decorative: DecorativeSurface,
    val focus: FocusState,
    val pill: PillColors,
    val logo: LogoColors,
    val illustration: Illustration,
    val shadow: ShadowColors,
)
