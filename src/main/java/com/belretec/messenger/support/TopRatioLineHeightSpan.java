/*
 * Span that stretches or shrinks each line of a range to lineHeight. It splits the difference
 * between top and bottom by topRatio, or by the font's own ascent share when topRatio is -1. The
 * first and last lines can keep the font's own top or bottom through keepTop and keepBottom.
 */
package com.belretec.messenger.support;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopRatioLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;
    public final int spanStart;
    public final int spanEnd;
    public final boolean keepTop;
    public final boolean keepBottom;
    public final float topRatio;

    public int bottomDescent;
    public int unadjustedTop;
    public int adjustedTop;
    public int adjustedBottom;

    public int topDelta;
    public int bottomDelta;

    @Override
    public final void chooseHeight(final CharSequence charSequence, final int n, final int n2, final int n3,
                                   final int n4, final Paint.FontMetricsInt fontMetricsInt) {
        // Zero-height metrics give nothing to scale from, so they are left alone.
        if (fontMetricsInt.descent - fontMetricsInt.ascent <= 0) {
            return;
        }
        final boolean b = n == this.spanStart;
        final boolean b2 = n2 == this.spanEnd;
        if (b && b2 && this.keepTop && this.keepBottom) {
            return;
        }
        // Computed once from the first metrics seen; later lines reuse these values even if their
        // font differs.
        if (this.adjustedTop == Integer.MIN_VALUE) {
            final int n5 = fontMetricsInt.descent - fontMetricsInt.ascent;
            final int n6 = (int) (float) Math.ceil(this.lineHeight) - n5;
            float topRatio;
            if ((topRatio = this.topRatio) == -1.0f) {
                topRatio = Math.abs(fontMetricsInt.ascent) / (float) (fontMetricsInt.descent - fontMetricsInt.ascent);
            }
            // For example, ascent -20, descent 5, lineHeight 40 and ratio 0.5 give 15 extra with 8
            // below. That makes the bottom 13 and the top -27, a 40 px line.
            final int n7 = (int) (float) ((n6 <= 0) ? Math.ceil(n6 * topRatio) : Math.ceil((1.0f - topRatio) * n6));
            this.bottomDescent = fontMetricsInt.descent + n7;
            this.unadjustedTop = this.bottomDescent - (int) (float) Math.ceil(this.lineHeight);
            this.adjustedTop = (this.keepTop ? fontMetricsInt.ascent : this.unadjustedTop);
            this.adjustedBottom = (this.keepBottom ? fontMetricsInt.descent : this.bottomDescent);
            this.topDelta = fontMetricsInt.ascent - this.adjustedTop;
            this.bottomDelta = this.adjustedBottom - fontMetricsInt.descent;
        }
        Paint.FontMetricsInt fontMetricsInt2 = fontMetricsInt;
        // Only the line starting at spanStart gets the kept top, and only the line ending at
        // spanEnd gets the kept bottom. Inner lines take the full adjusted height.
        fontMetricsInt2.ascent = (b ? this.adjustedTop : this.unadjustedTop);
        fontMetricsInt2.descent = (b2 ? this.adjustedBottom : this.bottomDescent);
    }

    public TopRatioLineHeightSpan(final float lineHeight, final int spanStart, final int spanEnd, final boolean keepTop, final boolean keepBottom, final float topRatio) {
        this.lineHeight = lineHeight;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
        this.keepTop = keepTop;
        this.keepBottom = keepBottom;
        this.topRatio = topRatio;
        this.unadjustedTop = Integer.MIN_VALUE;
        this.bottomDescent = Integer.MIN_VALUE;
        this.adjustedTop = Integer.MIN_VALUE;
        this.adjustedBottom = Integer.MIN_VALUE;
        // NaN fails both range checks and is not -1, so it also throws.
        if ((!(this.topRatio >= 0.0f) || !(this.topRatio <= 1.0f)) && this.topRatio != -1.0f) {
            throw new IllegalStateException("topRatio should be in [0..1] range or -1");
        }
    }
}
