/*
 * An interface with one method that computes a float fraction from a RectF.
 */
package com.belretec.messenger.support;

import android.graphics.RectF;

public interface ProgressMeter {
    float measureFraction(RectF rectF);
}
