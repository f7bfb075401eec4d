/*
 * Exposes ImageResult2's scroll position and layout info as ScrollSemanticsState. Offsets are
 * estimated by treating every item as 500 units long. Scroll requests are passed on to
 * ImageResult2.scrollToItem.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ImageResultAdapter implements ScrollSemanticsState {
    public final ImageResult2 imageResult;

    public ImageResultAdapter(ImageResult2 imageResult) {
        this.imageResult = imageResult;
    }

    @Override
    public final float getScrollOffset() {
        // Estimated offset; for example, item index 3 scrolled 40 px in gives 3 * 500 + 40 = 1540.
        return this.imageResult.scrollPosition.index.getIntValue() * 500 + this.imageResult.scrollPosition.scrollOffset.getIntValue();
    }

    /**
     * Size of the viewport along the main axis, taken from the packed width and height.
     */
    @Override
    public final int getViewportSize() {
        final ImageResult2 imageResult = this.imageResult;
        long size;
        // Vertical layouts take the low 32 bits of the packed size; other orientations take the
        // high 32 bits.
        if (imageResult.getLayoutInfo().orientation == Orientation.Vertical) {
            final LayoutMeasurement measurement = imageResult.getLayoutInfo().measurement;
            final long packed = IntSizes.pack(measurement.getWidth(), measurement.getHeight());
            final SizeCompanion companion = PackedSize.COMPANION;
            size = packed & 0xffffffffL;
        } else {
            final LayoutMeasurement measurement = imageResult.getLayoutInfo().measurement;
            final long packed = IntSizes.pack(measurement.getWidth(), measurement.getHeight());
            final SizeCompanion companion = PackedSize.COMPANION;
            size = packed >> 32;
        }
        return (int) size;
    }

    @Override
    public final Object scrollToItem(final int index, final ScrollContinuation continuation) {
        final Object result = ImageResult2.scrollToItem(this.imageResult, index, continuation);
        // The suspension marker must be returned unchanged so the caller suspends; any completed
        // result is reduced to Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final int getContentPadding() {
        // The leading viewport offset is negated and the trailing padding added; for example, a
        // start offset of -16 and after-padding of 24 give 40.
        return -this.imageResult.getLayoutInfo().viewportStartOffset + this.imageResult.getLayoutInfo().afterContentPadding;
    }

    @Override
    public final float getMaxScrollOffset() {
        final int index = this.imageResult.scrollPosition.index.getIntValue();
        final int offset = this.imageResult.scrollPosition.scrollOffset.getIntValue();
        // Adds 100 beyond the current estimate while forward scrolling is possible. The 1540 above
        // thus reports a maximum of 1640, or 1540 once the end is reached.
        return this.imageResult.canScrollForward() ? ((float) (index * 500 + offset) + 100.0f) : ((float) (index * 500 + offset));
    }

    @Override
    public final ListCollectionInfo getCollectionInfo() {
        // Both values are -1 whatever the content.
        return new ListCollectionInfo(-1, -1);
    }
}
