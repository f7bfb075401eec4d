/*
 * A text span that sets the given font feature settings string on the paint in both the draw and
 * the measure callbacks. Text is therefore measured with the same features it is drawn with.
 */
package com.belretec.messenger.support;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public final class FontFeatureSpan extends MetricAffectingSpan {
    public final String featureSettings;

    public FontFeatureSpan(@NotNull String str) {
        this.featureSettings = str;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.featureSettings);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.featureSettings);
    }
}
