/*
 * Immutable pair of horizontal and vertical scale values, with ONE as the shared unit scale.
 */
package com.belretec.messenger.support;

public final class ScaleFactor {
    public static final ScaleFactor ONE;
    public final float scaleX;
    public final float scaleY;

    static {
        new ScaleFactorCompanion();
        ONE = new ScaleFactor(1.0f, 1.0f);
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
