/*
 * Computes where a pager settles: computeFlingOffset turns a fling distance into a whole-page
 * offset, and computeSnapOffset picks among the nearest page positions before and after the snap
 * position. Both read page size, spacing, count and layout from the shared ScrollState; the fling
 * path also limits its range by the DecayConfig, and the snap path leaves the final choice to the
 * SnapFunction.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.pager.MeasuredPage;
import androidx.compose.foundation.pager.PageInfo;
import androidx.compose.foundation.pager.PagerLayoutInfo;

import java.util.List;

import kotlin.Pair;

/**
 * Computes the fling and snap target offsets for a paged list.
 */
public final class SnappingStrategy implements SnapStrategy {
    public final ScrollState state;
    public final SnapFunction snapFunction;
    public final DecayConfig decayConfig;

    public SnappingStrategy(ScrollState state, SnapFunction snapFunction, DecayConfig decayConfig) {
        this.state = state;
        this.snapFunction = snapFunction;
        this.decayConfig = decayConfig;
    }

    @Override
    public final float computeFlingOffset(float velocity, float snapOffset) {
        ScrollState state = this.state;
        int pageSize = state.getPageSize();
        // Despite its name this is one page plus its spacing, the stride between consecutive page
        // starts.
        int viewPortSize = ((PagerLayoutInfo) state.layoutInfoState.getValue()).pageSpacing + pageSize;
        // A zero stride would make the float division below infinite or NaN, so no offset is
        // produced.
        if (viewPortSize == 0) return 0f;

        int firstVisiblePage;
        if (velocity < 0) {
            firstVisiblePage = state.currentPage + 1; // reverse scrolling
        } else {
            firstVisiblePage = state.currentPage;
        }

        // calculating beyond bounds fling for forward and backward direction
        int flingOffset = (int) (snapOffset / viewPortSize) + firstVisiblePage;
        int boundFlingOffset = kotlin.ranges.d.g(flingOffset, 0, state.getPageCount());
        state.getPageSize();
        state.layoutInfoState.getValue();

        // Working in long keeps firstVisiblePage plus or minus maxDistance from overflowing int
        // before the bounds are narrowed for the cast.
        long range = decayConfig.maxDistance;
        long maxBackward = (long) firstVisiblePage - range;
        long maxForward = (long) firstVisiblePage + range;
        int boundBackwardAndApproach =
                kotlin.ranges.d.g(
                        kotlin.ranges.d.g(boundFlingOffset, (int) kotlin.ranges.d.b(maxBackward, 0L), (int) kotlin.ranges.d.d(maxForward, 2147483647L)),
                        0, state.getPageCount());

        // understanding the snap offset
        int snapOffsetForward = Math.abs((boundBackwardAndApproach - firstVisiblePage) * viewPortSize) - viewPortSize;
        // The offset stops one stride short of the target page: with a stride of 1000, first page
        // 3 and target 5 it is 2000 - 1000 = 1000, while a target of 3 or 4 gives -1000 or 0, both
        // ending as 0.
        int clampedOffset = 0;
        if (snapOffsetForward >= 0) {
            clampedOffset = snapOffsetForward;
        }
        // Zero stays unsigned; otherwise the velocity's sign is applied, so the example gives
        // -1000 for a negative fling.
        return clampedOffset == 0 ? clampedOffset : Math.signum(velocity) * clampedOffset;
    }

    @Override
    public final float computeSnapOffset(float snapOffset) {
        ScrollState state = this.state;
        SnapPosition snapPosition = state.getLayoutInfo().snapPosition;
        List visiblePages = state.getLayoutInfo().visiblePages;
        int size = visiblePages.size();
        // Track the non-positive offset closest to zero and the non-negative offset closest to
        // zero; an offset of exactly 0 counts for both.
        float maxBackward = Float.NEGATIVE_INFINITY;
        float minForward = Float.POSITIVE_INFINITY;

        // calculate all items offsets
        for (int index = 0; index < size; index++) {
            PageInfo page = (PageInfo) visiblePages.get(index);
            PagerLayoutInfo layoutInfo = state.getLayoutInfo();
            long mainAxisViewportSize;
            if (layoutInfo.orientation == Orientation.Vertical) {
                // The packed viewport size holds width in the high 32 bits and height in the low
                // 32, so the orientation picks the half.
                mainAxisViewportSize = layoutInfo.getViewportSize() & 0xffffffffL;
            } else {
                mainAxisViewportSize = layoutInfo.getViewportSize() >> 32;
            }
            int layoutSize = (int) mainAxisViewportSize;
            int beforePadding = -state.getLayoutInfo().beforeContentPadding;
            int afterPadding = state.getLayoutInfo().afterContentPadding;
            int pageSize = state.getLayoutInfo().pageSize;
            int pageOffset = ((MeasuredPage) page).offset;
            state.getPageCount();
            float offset = (float) pageOffset - snapPosition.position(layoutSize, pageSize, beforePadding, afterPadding);
            if (offset <= 0f && offset > maxBackward) {
                maxBackward = offset;
            }
            if (offset >= 0f && offset < minForward) {
                minForward = offset;
            }
        }

        // placing forward and backward max values in place of -inf/inf to have a significance on other solutions
        if (maxBackward == Float.NEGATIVE_INFINITY) {
            // With only one side found, both targets become that offset: offsets 400 and 900 give
            // 400 for each.
            maxBackward = minForward;
        }
        if (minForward == Float.POSITIVE_INFINITY) {
            minForward = maxBackward;
        }

        // if we are outside the bounds we shouldn't allow any middle point to be the target,
        // so backward and forward targets are set to the current position
        boolean hasOffset = PagerStates.currentPageOffset(state) != 0f;
        // At the end of the content the forward target is pinned to the current position, and both
        // targets are pinned when a partial page is moving forward; the backward block mirrors
        // this.
        if (!state.canScrollForward()) {
            if (hasOffset && PagerStates.isScrollingForward(state)) {
                maxBackward = 0f;
                minForward = 0f;
            } else {
                minForward = 0f;
            }
        }
        if (!state.canScrollBackward()) {
            if (hasOffset && !PagerStates.isScrollingForward(state)) {
                maxBackward = 0f;
                minForward = 0f;
            } else {
                maxBackward = 0f;
            }
        }

        Pair pair = new Pair<>(maxBackward, minForward);
        float targetBackward = ((Number) pair.getFirst()).floatValue();
        float targetForward = ((Number) pair.getSecond()).floatValue();

        // The snap function must return one of the two targets or 0, or the check below throws.
        float snapped = ((Number) snapFunction.invoke(snapOffset, targetBackward, targetForward)).floatValue();

        if (snapped != targetBackward && snapped != targetForward && snapped != 0f) {
            throw new IllegalStateException(
                    "Final Snapping Offset Should Be one of " + targetBackward + ", " + targetForward + " or 0.0");
        }

        // Infinite targets can survive when no page was visible, so an infinite pick is reported
        // as 0.
        return snapped != Float.POSITIVE_INFINITY && snapped != Float.NEGATIVE_INFINITY ? snapped : 0f;
    }
}
