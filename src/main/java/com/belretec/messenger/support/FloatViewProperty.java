/*
 * Applies one float curve value to a view attribute: for a position it samples the curve, puts the
 * value in a one-element array and hands it to the attribute helper.
 */
package com.belretec.messenger.support;

import androidx.constraintlayout.core.motion.CustomAttribute;

import android.view.View;

public final class FloatViewProperty extends ViewCurve {
    public CustomAttribute target;
    /**
     * Reused on every call instead of allocating a new array each time.
     */
    public final float[] values = new float[1];

    @Override
    public final void applyValue(View view, float position) {
        float value = valueAt(position);
        float[] values = this.values;
        values[0] = value;
        AttributeUtils.applyValues(this.target, view, values);
    }

    @Override
    public final void setTarget(CustomAttribute target) {
        this.target = target;
    }
}
