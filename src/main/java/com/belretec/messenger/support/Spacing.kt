/*
 * Gives dozens of readable names to a few SpacingScale steps, so many names share one value.
 * Padding names mostly read e (16dp), compact gaps read c (8dp), and the large sizes read g, h, j
 * and l (24 to 64dp). Values are copied once when the object initializes, from steps that are
 * fixed vals, so editing a step in SpacingScale moves every name bound to it.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp

/**
 * A second set of readable names for the spacing scale [SpacingScale], as read by the sheets, cells and
 * cart screens; each name points at the same step as its [SpacingTokens] twin.
 */
object Spacing {
    val C: Dp = SpacingScale.c
    val G: Dp = SpacingScale.g
    /**
     * Large and large would both compile to a getter named getLarge; the JvmName gives Large's
     * getter another JVM name so the two can coexist.
     */
    @get:JvmName("getLargeName") val Large: Dp = SpacingScale.g
    val Normal: Dp = SpacingScale.e
    val XXSmall: Dp = SpacingScale.a
    val blockSpacing: Dp = SpacingScale.e
    val bottomInset: Dp = SpacingScale.e
    val bottomPadding: Dp = SpacingScale.e
    val buttonHorizontalPadding: Dp = SpacingScale.e
    val buttonPadding: Dp = SpacingScale.e
    /**
     * Buttons pad 16dp across but only 8dp up and down.
     */
    val buttonVerticalPadding: Dp = SpacingScale.c
    val closeButton: Dp = SpacingScale.e
    val contentBottomPadding: Dp = SpacingScale.e
    val contentPadding: Dp = SpacingScale.e
    val cornerRadius: Dp = SpacingScale.c
    val detailsTopPadding: Dp = SpacingScale.d
    val edgePadding: Dp = SpacingScale.e
    val errorPadding: Dp = SpacingScale.e
    val extraLarge: Dp = SpacingScale.h
    val extraSmall: Dp = SpacingScale.b
    val headerPadding: Dp = SpacingScale.e
    val horizontalInset: Dp = SpacingScale.e
    val horizontalPadding: Dp = SpacingScale.e
    val itemGap: Dp = SpacingScale.c
    val itemPadding: Dp = SpacingScale.e
    val large: Dp = SpacingScale.g
    val lg: Dp = SpacingScale.g
    val listPadding: Dp = SpacingScale.e
    val m: Dp = SpacingScale.e
    val medium: Dp = SpacingScale.e
    val rowPadding: Dp = SpacingScale.c
    val screenPadding: Dp = SpacingScale.e
    val sectionGap: Dp = SpacingScale.g
    val sizeLarge: Dp = SpacingScale.h
    val sizeMedium: Dp = SpacingScale.g
    val sizeSmall: Dp = SpacingScale.e
    val slotPadding: Dp = SpacingScale.c
    val small: Dp = SpacingScale.c
    val spacingMedium: Dp = SpacingScale.d
    val spacingSmall: Dp = SpacingScale.c
    val spacingTiny: Dp = SpacingScale.a
    val spacingXSmall: Dp = SpacingScale.b
    val verticalPadding: Dp = SpacingScale.e
    val xLarge: Dp = SpacingScale.h
    val xSmall: Dp = SpacingScale.b
    val xl: Dp = SpacingScale.h
    val xs: Dp = SpacingScale.b
    val xxLarge: Dp = SpacingScale.j
    val xxSmall: Dp = SpacingScale.a
    val xxl: Dp = SpacingScale.j
    val xxs: Dp = SpacingScale.a
    /**
     * The largest name here, at 64dp.
     */
    val xxxl: Dp = SpacingScale.l
    val xxxs: Dp = SpacingScale.a
}
