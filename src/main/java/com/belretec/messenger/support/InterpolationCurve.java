/*
 * Abstract curve contract: interpolate gives one value, the interpolateAll pair fill a
 * caller-supplied array per dimension, computeSlopes fills slopes, getXValues exposes sample
 * positions.
 */
package com.belretec.messenger.support;

/** A curve through sample points, read at a position for one or all of its dimensions. */
public abstract class InterpolationCurve {
    public abstract double interpolate(double position);

    public abstract void interpolateAll(double position, double[] out);

    public abstract void interpolateAllFloat(double position, float[] out);

    public abstract void computeSlopes(double position, double[] out);

    public abstract double[] getXValues();
}
