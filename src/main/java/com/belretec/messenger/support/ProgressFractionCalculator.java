/*
 * Lambda that reads the progress state's current offset on every call and returns a boxed Float
 * progress value measured from start.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ProgressFractionCalculator extends Lambda implements Function0 {
    public final float start;
    public final ProgressState state;

    public ProgressFractionCalculator(float f, ProgressState progressState) {
        super(0);
        this.start = f;
        this.state = progressState;
    }

    @Override
    public final Object invoke() {
        float current = this.state.offset.current();
        float f = ProgressDefaults.threshold;
        // Fraction of the way from start towards zero, clamped to [0, 1].
        float fraction = (current - this.start) / (0.0f - this.start);
        // Example: with start -100 and current -25, the result is (-25+100)/100 = 0.75. A current
        // of -150 gives -0.5, which is clamped to 0. A start of 0 gives NaN or an infinity, and
        // NaN fails both checks and is returned unchanged.
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        return Float.valueOf(fraction > 1.0f ? 1.0f : fraction);
    }
}
