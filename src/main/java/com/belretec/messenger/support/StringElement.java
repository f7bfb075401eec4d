/*
 * CLElement over a char array. It can be built from a String covering that string's full length,
 * and it compares equal by content.
 */
package com.belretec.messenger.support;

import androidx.constraintlayout.core.parser.CLElement;

public class StringElement extends CLElement {
    /**
     * StringElement constructor
     *
     * @param content raw content
     */
    public StringElement(final char[] content) {
        super(content);
    }

    /**
     * Sets end to the last index, so "abc" gives start 0 and end 2, and the empty string gives end
     * -1.
     */
    public static StringElement fromString(final String s) {
        final StringElement stringElement = new StringElement(s.toCharArray());
        stringElement.setStart(0);
        stringElement.setEnd(s.length() - 1);
        return stringElement;
    }

    @Override
    public final boolean equals(final Object o) {
        // Another StringElement with equal content counts as equal, as does the same reference;
        // anything else falls back to CLElement.equals.
        if (this != o) {
            if (!(o instanceof StringElement)
                    || !this.content().equals(((StringElement) o).content())) {
                return super.equals(o);
            }
            return true;
        }
        return true;
    }
}
