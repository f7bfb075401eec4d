/*
 * Edit that sets the selection on a Buffer3. It clamps both ends to the text and orders them so
 * the first argument never exceeds the second.
 */
package com.belretec.messenger.support;

import kotlin.ranges.RangesKt;

public final class SetSelectionCommand implements Edit {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override // com.belretec.messenger.support.Edit
    public final void applyTo(Buffer3 buffer) {
        int length = buffer.text.length();
        int start = this.start;
        int coercedStart = RangesKt.coerceIn(start, 0, length);
        int length2 = buffer.text.length();
        int end = this.end;
        int coercedEnd = RangesKt.coerceIn(end, 0, length2);
        // Example: with a text length of 5, start 8 and end 2 clamp to 5 and 2, so setSelection(2,
        // 5) is applied. Equal ends give a collapsed selection.
        if (coercedStart < coercedEnd) {
            buffer.setSelection(coercedStart, coercedEnd);
        } else {
            buffer.setSelection(coercedEnd, coercedStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares both ends; start 2 and end 5 hash to 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        // The text reads SetSelectionCommand(start=…, end=…), with the end value and the closing
        // character appended by ComposerUpdater.
        return ComposerUpdater.appendIntAndChar(new StringBuilder("SetSelectionCommand(start=").append(this.start).append(", end="), this.end, ')');
    }
}
