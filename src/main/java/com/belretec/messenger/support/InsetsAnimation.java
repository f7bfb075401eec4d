/*
 * Keeps an insets animation's fixed inset-type mask, interpolator and duration beside a mutable
 * progress fraction, which setFraction writes and getInterpolatedFraction reads back eased.
 */
package com.belretec.messenger.support;

import android.view.animation.Interpolator;

/** A window-insets animation: the inset types it moves, its progress and its duration. */
public abstract class InsetsAnimation {
    private final int typeMask;
    private final Interpolator interpolator;
    private final long durationMillis;
    /**
     * Starts at 0, so a read before the first setFraction gives the interpolator's value at 0; no
     * range check is made on values set.
     */
    private float fraction;

    public InsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public int getTypeMask() {
        return typeMask;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    /** The raw fraction passed through the interpolator, or the raw fraction when there is none. */
    public float getInterpolatedFraction() {
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
