/*
 * Exposes five ColorPalette colour tokens as static constants. Each constant holds the value its
 * ColorPalette field had when this class was initialized.
 */
package com.belretec.messenger.support;

public abstract class ColorTokens {
    public static final ColorToken primary = ColorPalette.primary;
    public static final ColorToken secondary = ColorPalette.secondary;
    public static final ColorToken tertiary = ColorPalette.tertiary;
    public static final ColorToken surface = ColorPalette.surface;
    public static final ColorToken background = ColorPalette.background;
}
