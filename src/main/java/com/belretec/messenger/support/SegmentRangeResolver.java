/*
 * Finds the character range of a text layout's segments inside a rectangle. It chooses word or
 * grapheme segmentation and lets a caller-supplied function of two RectFs decide which segments
 * count.
 */
package com.belretec.messenger.support;

import android.graphics.RectF;
import android.text.SegmentFinder;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class SegmentRangeResolver {
    public static final SegmentRangeResolver INSTANCE = new SegmentRangeResolver();

    /**
     * The inclusion function is wrapped in a FunctionInclusionStrategy and applied by
     * Layout.getRangeForRect to each segment's bounds and rectF.
     */
    public final int[] findRangeForRect(@NotNull TextLayoutHolder textLayout, @NotNull RectF rectF, int granularity,
            @NotNull Function2<? super RectF, ? super RectF, Boolean> inclusion) {
        SegmentFinder segmentFinder;
        // Granularity 1 splits by words, otherwise by grapheme clusters
        if (granularity == 1) {
            segmentFinder = WordSegments.INSTANCE.toSegmentFinder(
                    new WordSegmentSource(textLayout.layout.getText(), textLayout.getWordIterator()));
        } else {
            // prepare() runs before newFinder on every grapheme call, keeping that order.
            GraphemeSegments.prepare();
            segmentFinder = GraphemeSegments.toSegmentFinder(
                    GraphemeSegments.newFinder(textLayout.layout.getText(), textLayout.paint));
        }
        // Layout.getRangeForRect returns the start and end offsets, or null when no segment meets
        // the inclusion test.
        return textLayout.layout.getRangeForRect(rectF, segmentFinder, new FunctionInclusionStrategy(inclusion));
    }
}
