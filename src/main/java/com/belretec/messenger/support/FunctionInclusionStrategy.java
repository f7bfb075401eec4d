package com.belretec.messenger.support;

import android.graphics.RectF;
import android.text.Layout;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument function to Layout.TextInclusionStrategy for deciding whether a text
 * segment lies inside an area.
 */
public final class FunctionInclusionStrategy implements Layout.TextInclusionStrategy {

    public final Function2 predicate;

    public FunctionInclusionStrategy(Function2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean isSegmentInside(RectF segmentBounds, RectF areaBounds) {
        // The result is cast and unboxed, so the function must return a non-null Boolean.
        return (Boolean) this.predicate.invoke(segmentBounds, areaBounds);
    }
}
