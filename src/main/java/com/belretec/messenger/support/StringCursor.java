/*
 * Cursor over a string with two uses. It can read variable-length numbers from the text, several
 * chars per value, or act as a position-and-message pair that prints as "position: text" when its
 * kind is 0.
 */
package com.belretec.messenger.support;

public final class StringCursor {
    public final int kind;
    public int position;
    public final String text;

    public StringCursor(int i, String str) {
        this.kind = 0;
        this.position = i;
        this.text = str;
    }

    public StringCursor(String str) {
        this.kind = 1;
        this.text = str;
        this.position = 0;
    }

    /**
     * The text is built by String.format from the given arguments before the position is stored.
     */
    public StringCursor(String str, int i, Object[] objArr) {
        this.kind = 0;
        this.text = String.format(str, objArr);
        this.position = i;
    }

    public int nextCodePoint() {
        int i = this.position;
        // The position moves past every char read. Reading past the end of the text throws
        // StringIndexOutOfBoundsException.
        this.position = i + 1;
        String str = this.text;
        char charAt = str.charAt(i);
        // A char below 55296 ends the value. Each larger char adds its low 13 bits, and each group
        // sits 13 bits higher than the one before. For example, chars 57349 then 3 give 5 | (3 <<
        // 13) = 24581.
        if (charAt < 55296) {
            return charAt;
        }
        int value = charAt & 8191;
        int shift = 13;
        while (true) {
            int next = this.position;
            this.position = next + 1;
            char charAt2 = str.charAt(next);
            if (charAt2 < 55296) {
                return value | (charAt2 << shift);
            }
            value |= (charAt2 & 8191) << shift;
            shift += 13;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.position + ": " + this.text;
            default:
                return super.toString();
        }
    }
}
