/*
 * A mutable record of one list edit: its type, start, end and optional payload. It defines
 * equality, a hash and a compact debug string.
 */
package com.belretec.messenger.support;

public final class TextEdit {
    // Operation kind: 1 add, 2 remove, 4 update, 8 move.
    public int type;

    public int end;

    public int start;

    public Object payload;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextEdit)) {
            return false;
        }
        TextEdit textEdit = (TextEdit) other;
        if (this.type != textEdit.type) {
            return false;
        }
        // Two move edits of one step with start and end swapped count as equal: a move from 3 to 4
        // equals a move from 4 to 3. In that case the payloads are not compared.
        if (this.type == 8 && Math.abs(this.end - this.start) == 1 && this.end == textEdit.start && this.start == textEdit.end) {
            return true;
        }
        if (this.end != textEdit.end) {
            return false;
        }
        if (this.start != textEdit.start) {
            return false;
        }
        Object obj = this.payload;
        if (obj != null) {
            if (!obj.equals(textEdit.payload)) {
                return false;
            }
        } else if (textEdit.payload != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash combines type, start and end; the payload is not part of it.
        return (((this.type * 31) + this.start) * 31) + this.end;
    }

    /**
     * An add edit with start 2, end 5 and a null payload prints as the identity hash in hex
     * followed by "[add,s:2c:5,p:null]".
     */
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        int i = this.type;
        if (i == 1) {
            str = "add";
        } else if (i == 2) {
            str = "rm";
        } else if (i == 4) {
            str = "up";
        } else {
            // Type codes outside the four known ones print as "??".
            str = i != 8 ? "??" : "mv";
        }
        sb.append(str);
        sb.append(",s:");
        sb.append(this.start);
        sb.append("c:");
        sb.append(this.end);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
