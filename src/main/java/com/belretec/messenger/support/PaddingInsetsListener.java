/*
 * Adds selected window insets to a view's padding, swapping start and end in right-to-left
 * layouts, and applies that padding to the view. It then hands the same view, insets and padding
 * to a delegate and returns the insets unchanged.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.layout.InsetsListener;

import android.view.View;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements InsetsListener {
    public final boolean padBottom;
    public final boolean padStart;
    public final boolean padEnd;
    public final InsetsDelegate delegate;

    public PaddingInsetsListener(boolean bottom, boolean start, boolean end, InsetsDelegate delegate) {
        this.padBottom = bottom;
        this.padStart = start;
        this.padEnd = end;
        this.delegate = delegate;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets, PaddingState padding) {
        if (this.padBottom) {
            padding.bottom += insets.getBottom();
        }
        boolean isRtl = ViewCompatHelper.isLayoutRtl(view);
        // In right-to-left layout the start inset is added to end padding and the end inset to
        // start padding; a start inset of 24 raises padding.end by 24.
        if (padStart) {
            if (isRtl) {
                padding.end += insets.getStart();
            } else {
                padding.start += insets.getStart();
            }
        }
        if (padEnd) {
            if (isRtl) {
                padding.start += insets.getEnd();
            } else {
                padding.end += insets.getEnd();
            }
        }
        WeakHashMap viewRegistry = ViewStateMap.views;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        delegate.onApplyWindowInsets(view, insets, padding);
        return insets;
    }
}
