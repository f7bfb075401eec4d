/*
 * Moves the text baseline by the font ascent times a fixed factor. The same shift is applied when
 * measuring and when drawing, so layout and rendering agree.
 */
package com.belretec.messenger.support;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class BaselineShiftSpan extends MetricAffectingSpan {
    public final float mShiftFactor;

    public BaselineShiftSpan(float f4) {
        this.mShiftFactor = f4;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // ascent() is negative, so a positive factor raises the text; for example, ascent -20 with
        // factor 0.5 gives ceil(-10) = -10. The shift is added to any shift already present.
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * this.mShiftFactor);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * this.mShiftFactor);
    }
}
