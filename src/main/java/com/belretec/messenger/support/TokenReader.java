/*
 * Pairs a fixed TokenSource with four public mutable fields: length, offset, value and tag.
 */
package com.belretec.messenger.support;

public final class TokenReader {
    public final TokenSource source;

    public TokenReader(TokenSource source) {
        this.source = source;
    }

    public int length;

    public long offset;

    public Object value;

    public int tag;
}
