/*
 * Immutable span given by a start position and a length, with a shared empty span at 0,0. toString
 * renders, for example, position 3 and length 5 as "TextRangeSpan[position = 3, length = 5]".
 */
package com.belretec.messenger.support;

public final class TextRangeSpan {
    public static final TextRangeSpan EMPTY = new TextRangeSpan(0, 0);
    public final int position;
    public final int length;

    public TextRangeSpan(int position, int length) {
        this.position = position;
        this.length = length;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextRangeSpan.class.getSimpleName());
        sb.append("[position = ");
        sb.append(this.position);
        sb.append(", length = ");
        return sb.append(this.length).append("]").toString();
    }
}
