/*
 * Defines the allowed top ratio constants and checks each of them with checkTopRatio at class
 * load.
 */
package com.belretec.messenger.support;

public abstract class TopRatios {

    public static final float HALF_RATIO;

    public static final float AUTO_RATIO;

    public static final float FULL_RATIO;
    public static final RatioCompanion companion = new RatioCompanion(null);

    static {
        checkTopRatio(0.0f);
        checkTopRatio(0.5f);
        HALF_RATIO = 0.5f;
        checkTopRatio(-1.0f);
        AUTO_RATIO = -1.0f;
        checkTopRatio(1.0f);
        FULL_RATIO = 1.0f;
    }

    /**
     * Accepts 0 to 1 inclusive or exactly -1; NaN fails both comparisons and is not -1, so it
     * throws, as do 1.5 and -0.5.
     */
    public static void checkTopRatio(float ratioValue) {
        if ((!(0.0f <= ratioValue) || !(ratioValue <= 1.0f)) && ratioValue != -1.0f) {
            throw new IllegalStateException("topRatio should be in [0..1] range or -1");
        }
    }
}
