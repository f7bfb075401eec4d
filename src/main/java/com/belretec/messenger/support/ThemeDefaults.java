/*
 * Holds two shared defaults: padding of 0.5 on all four edges and a map from tokens to floats
 * built once in the static initializer.
 */
package com.belretec.messenger.support;

import kotlin.Pair;

public abstract class ThemeDefaults {
    public static final EdgeValues defaultPadding = new EdgeValues(0.5f, 0.5f, 0.5f, 0.5f);
    /**
     * Nine token entries; PRIMARY, SECONDARY and TERTIARY each map to 1.0.
     */
    public static final Object defaultSpecs;

    static {
        defaultSpecs = PairMaps.mapOf(new Pair(TokenKeys.PRIMARY, Float.valueOf(1.0f)), new Pair(TokenKeys.SECONDARY, Float.valueOf(1.0f)), new Pair(TokenKeys.TERTIARY, Float.valueOf(1.0f)), new Pair(TokenKeys.SMALL, Float.valueOf(0.01f)), new Pair(TokenKeys.LARGE, Float.valueOf(0.5f)), new Pair(TokenKeys.MEDIUM, Float.valueOf(0.5f)), new Pair(TokenKeys.XLARGE, Float.valueOf(0.5f)), new Pair(TokenKeys.XSMALL, Float.valueOf(0.1f)), new Pair(TokenKeys.XXSMALL, Float.valueOf(0.1f)));
    }
}
