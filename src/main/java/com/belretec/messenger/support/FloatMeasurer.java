/*
 * An interface of five float operations. Two of them take a long argument and one returns a long.
 */
package com.belretec.messenger.support;

public interface FloatMeasurer {
    float lerpValue(float f, float f2);

    float measureSpan(long j, float f);

    float scaleWithOffset(float f, float f2, long j);

    float getMinValue();

    long roundToLong(float f);
}
