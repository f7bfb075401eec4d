/*
 * Computes the anchor a selection handle snaps to during word-based selection. It finds the word
 * around currentOffset and clips the word's start and end to the line given by currentLine. It
 * then picks the word edge the handle should move to.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SelectionRangeLambda extends Lambda implements Function0 {
    public final SelectableTextInfo selectableInfo;
    public final int currentOffset;
    public final int otherOffset;
    public final SelectionLayoutInfo selectionLayout;
    public final Object currentLine;

    public SelectionRangeLambda(SelectableTextInfo selectableInfo, int currentOffset, int otherOffset, SelectionLayoutInfo selectionLayout, LazyValue currentLine) {
        super(0);
        this.selectableInfo = selectableInfo;
        this.currentOffset = currentOffset;
        this.otherOffset = otherOffset;
        this.selectionLayout = selectionLayout;
        this.currentLine = currentLine;
    }

    @Override
    public final Object invoke() {
        // The line index is read from the lazy value only when the lambda runs.
        int intValue = ((Number) ((LazyValue) this.currentLine).getValue()).intValue();
        SelectionLayoutInfo selectionLayout = this.selectionLayout;
        boolean isStartHandle = selectionLayout.isStartHandle();
        // Crossed handles flip which word edge counts as ahead of the handle.
        boolean crossed = selectionLayout.getCrossStatus() == 1;
        SelectableTextInfo selectableInfo = this.selectableInfo;
        TextLayoutInfo layout = selectableInfo.layoutResult;
        int currentOffset = this.currentOffset;
        long wordBoundary = layout.getWordBoundary(currentOffset);
        TextRangeCompanion companion = TextRangeUtil.Companion;
        // getWordBoundary packs the start in the high 32 bits and the end in the low 32; for
        // example, 0x0000000500000009 gives start 5 and end 9.
        int start = (int) (wordBoundary >> 32);
        TextLayoutInfo lineLayout = selectableInfo.layoutResult;
        int startLine = lineLayout.getLineForOffset(start);
        MultiParagraphInfo paragraphs = lineLayout.paragraphs;
        // Snap the word start to the current line when the word begins on another line
        if (startLine != intValue) {
            int lineCount = paragraphs.lineCount;
            // A line index past the last line is clamped to the last line.
            if (intValue >= lineCount) {
                start = lineLayout.getLineStart(lineCount - 1);
            } else {
                start = lineLayout.getLineStart(intValue);
            }
        }
        int end = (int) (wordBoundary & 0xffffffffL);
        // Snap the word end to the current line when the word ends on another line
        if (lineLayout.getLineForOffset(end) != intValue) {
            int lineCount = paragraphs.lineCount;
            if (intValue >= lineCount) {
                // Same clamp as for the start, with the line end taken at the visible end.
                end = lineLayout.getLineEnd(lineCount - 1, false);
            } else {
                end = lineLayout.getLineEnd(intValue, false);
            }
        }
        int otherOffset = this.otherOffset;
        // If the other handle already sits on one edge, the opposite edge is used so the selection
        // keeps a word. Otherwise, when isStartHandle differs from crossed, end is chosen only if
        // currentOffset is past end; when they match, end is chosen whenever currentOffset is at
        // or after start. For a word 5..9 at offset 7 with the other offset at 0, an uncrossed
        // start handle gets 5 and an end handle gets 9.
        return start == otherOffset ? selectableInfo.anchorForOffset(end) : end == otherOffset ? selectableInfo.anchorForOffset(start) : selectableInfo.anchorForOffset((isStartHandle ^ crossed ? currentOffset > end : currentOffset >= start) ? end : start);
    }
}
