package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp

/**
 * A second set of readable names for the spacing scale [kT0], as read by the sheets, cells and
 * cart screens; each name points at the same step as its [SpacingTokens] twin.
 */
object Spacing {
    val C: Dp = kT0.c
    val G: Dp = kT0.g
    @get:JvmName("getLargeName") val Large: Dp = kT0.g
    val Normal: Dp = kT0.e
    val XXSmall: Dp = kT0.a
    val blockSpacing: Dp = kT0.e
    val bottomInset: Dp = kT0.e
    val bottomPadding: Dp = kT0.e
    val buttonHorizontalPadding: Dp = kT0.e
    val buttonPadding: Dp = kT0.e
    val buttonVerticalPadding: Dp = kT0.c
    val closeButton: Dp = kT0.e
    val contentBottomPadding: Dp = kT0.e
    val contentPadding: Dp = kT0.e
    val cornerRadius: Dp = kT0.c
    val detailsTopPadding: Dp = kT0.d
    val edgePadding: Dp = kT0.e
    val errorPadding: Dp = kT0.e
    val extraLarge: Dp = kT0.h
    val extraSmall: Dp = kT0.b
    val headerPadding: Dp = kT0.e
    val horizontalInset: Dp = kT0.e
    val horizontalPadding: Dp = kT0.e
    val itemGap: Dp = kT0.c
    val itemPadding: Dp = kT0.e
    val large: Dp = kT0.g
    val lg: Dp = kT0.g
    val listPadding: Dp = kT0.e
    val m: Dp = kT0.e
    val medium: Dp = kT0.e
    val rowPadding: Dp = kT0.c
    val screenPadding: Dp = kT0.e
    val sectionGap: Dp = kT0.g
    val sizeLarge: Dp = kT0.h
    val sizeMedium: Dp = kT0.g
    val sizeSmall: Dp = kT0.e
    val slotPadding: Dp = kT0.c
    val small: Dp = kT0.c
    val spacingMedium: Dp = kT0.d
    val spacingSmall: Dp = kT0.c
    val spacingTiny: Dp = kT0.a
    val spacingXSmall: Dp = kT0.b
    val verticalPadding: Dp = kT0.e
    val xLarge: Dp = kT0.h
    val xSmall: Dp = kT0.b
    val xl: Dp = kT0.h
    val xs: Dp = kT0.b
    val xxLarge: Dp = kT0.j
    val xxSmall: Dp = kT0.a
    val xxl: Dp = kT0.j
    val xxs: Dp = kT0.a
    val xxxl: Dp = kT0.l
    val xxxs: Dp = kT0.a
}
