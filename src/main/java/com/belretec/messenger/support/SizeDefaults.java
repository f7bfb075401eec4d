/*
 * Holds a default size of 22 and a tween spec of duration 300 and delay 0 with the default easing,
 * both set once at class load.
 */
package com.belretec.messenger.support;

public abstract class SizeDefaults {
    public static final float DEFAULT_SIZE;
    public static final ValueHolder2 DEFAULT_SPEC;

    static {
        DensityMetricsCompanion companion = DensityMetrics.companion;
        DEFAULT_SIZE = 22;
        DEFAULT_SPEC = AnimationSpecs.tween(300, 0, EasingCurves.defaultEasing, 2);
    }
}
