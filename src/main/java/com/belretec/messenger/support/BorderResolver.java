/*
 * Returns a Shape from the BorderSpec provided under SPACING_KEY, picked by the kind that
 * ComposerUpdater.resolveKind derives from the index. The result is one of the spec's borders as
 * is, a copy with some edge sizes set to zero, or a fixed instance.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import kotlin.NoWhenBranchMatchedException;

public abstract class BorderResolver {
    public static final SpacingKey SPACING_KEY = new SpacingKey(SpacingKeys.DEFAULT_SPACING);

    public static final Shape resolveSpacing(ComposeHost composer, int index) {
        LocalKey compositionLocal = LocalKeys.scopeKey;
        // The cast assumes the composer is a ComposeHostImpl. Any other ComposeHost throws
        // ClassCastException before a kind is chosen.
        BorderSpec borderSpec = (BorderSpec) ((ComposeHostImpl) composer).consume(SPACING_KEY);
        switch (ComposerUpdater.resolveKind(index)) {
            case 0:
                return borderSpec.horizontal;
            case 1:
                return withZeroPadding(borderSpec.horizontal);
            case 2:
                return borderSpec.vertical;
            case 3:
                return withZeroPadding(borderSpec.vertical);
            case 4:
                return NoBorder.INSTANCE;
            case 5:
                return borderSpec.full;
            case 6:
                Border border = borderSpec.full;
                float f = 0;
                TextMetrics textMetrics = DensityMetrics.DEFAULT;
                EdgeSize size = EdgeSizes.of(f);
                // Unlike withZeroPadding, this copy puts zero in the first and third size slots
                // and null in the second.
                return Border.copy(border, size, null, EdgeSizes.of(f), 6);
            case 7:
                return withZeroPadding(borderSpec.full);
            case 8:
                return borderSpec.top;
            case 9:
                return KoinHolder2.INSTANCE;
            case 10:
                return borderSpec.bottom;
            default:
                // Reached for any kind outside 0 to 10.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns a copy with null in the first size slot and a zero EdgeSize in the second and third.
     */
    public static final Border withZeroPadding(Border border) {
        float f = 0;
        TextMetrics textMetrics = DensityMetrics.DEFAULT;
        EdgeSize size = EdgeSizes.of(f);
        return Border.copy(border, null, EdgeSizes.of(f), size, 3);
    }
}
