package com.belretec.messenger.support;

/**
 * Exposes defaultSize and forces the token classes to initialize.
 */
public abstract class Defaults2 {

    public static final float defaultSize = SizeTokens.size;

    static {
        // Reading these forces their classes to initialize.
        int layoutValue = LayoutTokens.value;
        int spacingValue = SpacingTokens.value;
    }

}
