/*
 * A frame callback that turns each frame time into a scaled delta and uses it to advance the
 * scroll controller's animations. Each queued item is advanced once and flagged finished, then the
 * invalidator is notified and the vector is compacted. After that, the current item takes the
 * controller's target, is advanced and has its progress applied. It is cleared once its progress
 * reaches exactly 1.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimationFrameHandler extends Lambda implements Function1 {
    public final ScrollController frameClock;

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        ScrollController scrollController = this.frameClock;
        // lastFrameTime is overwritten right after the subtraction, so the next frame measures its
        // delta from this one.
        long elapsed = longValue - scrollController.lastFrameTime;
        scrollController.lastFrameTime = longValue;
        double elapsedValue = (double) elapsed;
        double scale = scrollController.timeScale;
        // Elapsed time is divided by timeScale and rounded, e.g. 16 elapsed with a scale of 2.0
        // gives a delta of 8.
        long frameDelta = Rounding.roundToLong(elapsedValue / scale);
        ItemVector animations = scrollController.animations;
        int count = animations.size;
        int removed = 0;
        if (count != 0) {
            Object[] items = animations.items;
            for (int index = 0; index < count; index++) {
                ScrollController.Item item = (ScrollController.Item) items[index];
                ScrollController.advance(scrollController, item, frameDelta);
                // The item is flagged only after its advance, so the compaction below drops it
                // from the vector.
                item.finished = true;
            }
            FrameInvalidator invalidator = scrollController.invalidator;
            if (invalidator != null) {
                invalidator.invalidate();
            }
            int size = animations.size;
            Object[] remaining = animations.items;
            kotlin.ranges.a range = kotlin.ranges.d.o(0, size);
            int first = range.d;
            int last = range.e;
            // Compact the vector, dropping finished items.
            if (first <= last) {
                while (true) {
                    // Each slot moves left by the number of finished items seen before it, so a
                    // finished item's slot is overwritten by the next one kept.
                    remaining[first - removed] = remaining[first];
                    if (((ScrollController.Item) remaining[first]).finished) {
                        removed++;
                    }
                    if (first == last) {
                        break;
                    }
                    first++;
                }
            }
            // Nulls the vacated tail so dropped items are no longer referenced, then shrinks size
            // by the removed count.
            ArrayHelpers.fillRange(size - removed, size, null, remaining);
            animations.size -= removed;
        }
        ScrollController.Item current = scrollController.current;
        if (current != null) {
            current.target = scrollController.target;
            ScrollController.advance(scrollController, current, frameDelta);
            scrollController.applyProgress(current.progress);
            if (current.progress == 1.0f) {
                scrollController.current = null;
            }
            scrollController.onFrameApplied();
        }
        return Unit.INSTANCE;
    }

    public AnimationFrameHandler(ScrollController scrollController) {
        super(1);
        this.frameClock = scrollController;
    }
}
