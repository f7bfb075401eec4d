/*
 * Ordinals follow declaration order, so Primary is 0 and Background is 4.
 */
package com.belretec.messenger.support

/** Keys of the colour scheme's roles that the theme's colour tokens point at. */
enum class ColorToken {
    Primary,
    Secondary,
    Tertiary,
    Surface,
    Background,
}
