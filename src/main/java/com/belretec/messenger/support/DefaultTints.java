/*
 * Holds one shared CubicBezierEasing curve with control points (0.1, 0.1) and (0.0, 1.0).
 */
package com.belretec.messenger.support;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class DefaultTints {
    public static final CubicBezierEasing defaultTint = new CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
