/*
 * Declares conversions among pixel, dp and sp values, including rounding to whole pixels, and
 * exposes the density and font scale.
 */
package com.belretec.messenger.support;

public interface DensityProvider {
    float dpFromInt(int pixels);

    float dpFromFloat(float pixels);

    float getFontScale();

    float pxFromDp(float dp);

    int roundToPx(long pixels);

    int roundToPxFromFloat(float pixels);

    long toDpFromPx(long pixels);

    float pxFromSp(long sp);

    float getDensity();

    long toDpFromSp(long sp);

    float spFromPx(long pixels);

    long spFromDp(float dp);
}
