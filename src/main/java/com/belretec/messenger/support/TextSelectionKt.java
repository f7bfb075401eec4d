/*
 * Text-layout helpers. resolveOffset picks the text direction at a character offset, and
 * mapTextAlignment turns an alignment and a text direction into a small integer code.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.text.android.TextLayout;

import kotlin.NoWhenBranchMatchedException;

public abstract class TextSelectionKt {
    public static final ResolvedDirection resolveOffset(TextLayout layout, int offset) {
        // Empty text skips the neighbour check and takes the paragraph direction.
        if (layout.layoutInput.text.length() != 0) {
            int line = layout.getLineForOffset(offset);
            // An offset sharing its line with a neighbouring offset takes the bidi run direction
            if (offset != 0 && line == layout.getLineForOffset(offset - 1) || offset != layout.layoutInput.text.rawText.length() && line == layout.getLineForOffset(offset + 1)) {
                return layout.getBidiRunDirection(offset);
            }
        }
        // Also reached when no neighbouring offset shares the line, for example a lone character
        // on its own line.
        return layout.getParagraphDirection(offset);
    }

    /**
     * Both inputs are first converted to zero-based indices. Alignment index 0 gives 1, and index
     * 2 gives 3. Index 1 gives 1, 2 or 3 for direction index 0, 1 or 2. Any other index throws
     * NoWhenBranchMatchedException.
     */
    public static final int mapTextAlignment(int textDirection, int alignment) {
        int alignmentIndex = ComposerUpdater.toZeroBasedIndex(alignment);
        if (alignmentIndex != 0) {
            if (alignmentIndex == 1) {
                int directionIndex = ComposerUpdater.toZeroBasedIndex(textDirection);
                if (directionIndex == 0) {
                    return 1;
                }
                if (directionIndex == 1) {
                    return 2;
                }
                if (directionIndex != 2) {
                    throw new NoWhenBranchMatchedException();
                }
            } else if (alignmentIndex != 2) {
                throw new NoWhenBranchMatchedException();
            }
            return 3;
        }
        return 1;
    }
}
