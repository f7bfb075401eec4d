package com.belretec.messenger.support;

import androidx.compose.ui.unit.Dp;

public abstract class SpacingConstants {
    public static final float smallSpacing;
    public static final float largeSpacing;

    static {
        // Reads the Dimension companion before the values are set.
        Dp.Companion companion = Dp.Companion;
        smallSpacing = 8;
        largeSpacing = 16;
    }
}
