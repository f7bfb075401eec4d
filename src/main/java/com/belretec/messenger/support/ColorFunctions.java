/*
 * One static helper that makes an opaque Compose colour, passing integer channels straight to
 * Compose's Color builder.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Builds Compose colours, packed as Color's long value, from 0-255 channels.
 */
public final class ColorFunctions {
    private ColorFunctions() {
    }

    /** An opaque colour from its red, green and blue channels. */
    public static long rgb(int red, int green, int blue) {
        // Alpha is always 255, so rgb(255, 0, 0) is opaque red.
        return ColorKt.Color(red, green, blue, 255);
    }
}
