/*
 * Exposes each ColorToken as a static field through @JvmField, so Java reads ColorPalette.primary
 * directly without a getter.
 */
package com.belretec.messenger.support

/** The colour scheme's role keys, one field per role. */
object ColorPalette {
    @JvmField val primary = ColorToken.Primary
    @JvmField val secondary = ColorToken.Secondary
    @JvmField val tertiary = ColorToken.Tertiary
    @JvmField val surface = ColorToken.Surface
    @JvmField val background = ColorToken.Background
}
