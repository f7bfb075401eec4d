/*
 * Read-only values: offset, size and pivot as longs, and alpha, rotation, scale and elevation as
 * floats.
 */
package com.belretec.messenger.support;

public interface MeasuredBounds {
    long getOffset();

    long getSize();

    float getAlpha();

    long getPivot();

    float getRotation();

    float getScale();

    float getElevation();
}
