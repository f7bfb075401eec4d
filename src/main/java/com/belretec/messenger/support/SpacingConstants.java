package com.belretec.messenger.support;

public abstract class SpacingConstants {
    public static final float smallSpacing;
    public static final float largeSpacing;

    static {
        // Reads the Dimension companion before the values are set.
        DimensionCompanion companion = Dimension.Companion;
        smallSpacing = 8;
        largeSpacing = 16;
    }
}
