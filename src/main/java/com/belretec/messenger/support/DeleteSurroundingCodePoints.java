/*
 * Deletes up to the given numbers of code points before the selection start and after the
 * selection end. A surrogate pair counts as one code point, and deletion stops at either end of
 * the text. Equality and hashing use only the two lengths.
 */
package com.belretec.messenger.support;

public final class DeleteSurroundingCodePoints implements Edit {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingCodePoints(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // The fields are set before the check, but a negative count still fails construction with
        // IllegalArgumentException.
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            throw new IllegalArgumentException(StringConcatHelper.concat(lengthBeforeCursor, lengthAfterCursor, "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were ", " and ", " respectively.").toString());
        }
    }

    @Override // com.belretec.messenger.support.Edit
    public final void deleteAround(Buffer3 buffer) {
        int i = 0;
        int beforeCount = 0;
        // Each pass steps back one code point, adding 2 to beforeCount for a surrogate pair and 1
        // otherwise. For example, with chars 1 and 2 forming a pair and the cursor at 3, one
        // requested code point checks those two chars and sets beforeCount to 2.
        while (i < this.lengthBeforeCursor) {
            int next = beforeCount + 1;
            int selectionStart = buffer.selectionStart;
            // Near the start of the text the count is clamped to selectionStart, which deletes
            // everything before the cursor.
            if (selectionStart <= next) {
                beforeCount = selectionStart;
                break;
            }
            char high = buffer.charAt((selectionStart - next) - 1);
            char low = buffer.charAt(buffer.selectionStart - next);
            if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
                beforeCount += 2;
            } else {
                beforeCount = next;
            }
            i++;
        }
        int afterCount = 0;
        // afterCount grows by one char per code point, plus one more when the chars around its new
        // edge form a pair. Reaching the end of the text clamps it to the chars that remain.
        for (int j = 0; j < this.lengthAfterCursor; j++) {
            afterCount++;
            Text text = buffer.text;
            if (buffer.selectionEnd + afterCount >= text.length()) {
                afterCount = text.length() - buffer.selectionEnd;
                break;
            }
            char high = buffer.charAt((buffer.selectionEnd + afterCount) - 1);
            char low = buffer.charAt(buffer.selectionEnd + afterCount);
            if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
                afterCount++;
            }
        }
        // Deleting after the cursor first keeps the positions before selectionStart valid for the
        // second delete.
        int end = buffer.selectionEnd;
        buffer.delete(end, afterCount + end);
        int start = buffer.selectionStart;
        buffer.delete(start - beforeCount, start);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingCodePoints)) {
            return false;
        }
        DeleteSurroundingCodePoints deleteSurroundingCodePoints = (DeleteSurroundingCodePoints) obj;
        if (this.lengthBeforeCursor != deleteSurroundingCodePoints.lengthBeforeCursor) {
            return false;
        }
        if (this.lengthAfterCursor != deleteSurroundingCodePoints.lengthAfterCursor) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return ComposerUpdater.appendIntAndChar(sb, this.lengthAfterCursor, ')');
    }
}
