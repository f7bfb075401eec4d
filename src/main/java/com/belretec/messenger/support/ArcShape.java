/*
 * Corner treatment whose path is a straight segment. It starts at (0, size × interpolation) with a
 * 180° start angle and a 90° sweep, then runs to (size × interpolation, 0).
 */
package com.belretec.messenger.support;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcShape extends CornerTreatment {
    public final float fraction;

    @Override
    public final void getCornerPath(ShapePath arcPath, float angle, float f, float f2) {
        arcPath.reset(0.0f, f2 * f, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double radius = f2;
        double interpolation = f;
        // sin(90°) is 1 and sin(0°) is 0. So with f2 = 10 and f = 0.5, the line runs from (0, 5)
        // to (5, 0).
        arcPath.lineTo((float) (sin * radius * interpolation), (float) (Math.sin(Math.toRadians(0.0f)) * radius * interpolation));
    }

    public ArcShape() {
        this.fraction = -1.0f;
    }

    @Deprecated
    public ArcShape(float f) {
        this.fraction = f;
    }
}
