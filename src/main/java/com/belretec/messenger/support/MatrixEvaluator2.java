package com.belretec.messenger.support;

import com.google.android.material.animation.MatrixEvaluator;

import android.graphics.Matrix;

public final class MatrixEvaluator2 extends MatrixEvaluator {
    public final MatrixState state;

    public MatrixEvaluator2(MatrixState matrixState) {
        super();
        this.state = matrixState;
    }

    /**
     * Records the fraction in the shared state before delegating, so readers of state.progress see
     * the latest fraction.
     */
    @Override
    public final Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        this.state.progress = fraction;
        return super.evaluate(fraction, startValue, endValue);
    }

    // The untyped evaluate(float, Object, Object) is the compiler's bridge to evaluate above, so
    // progress is also updated for untyped callers.
}
