/*
 * Matches when the second frame has strictly more arguments than the threshold given at
 * construction; the first frame is not consulted.
 */
package com.belretec.messenger.support;

public final class IntThresholdFilter extends ArgBase {
    public IntThresholdFilter(final int n) {
        super(n);
    }

    @Override
    public final boolean matches(final JsonStackFrame jsonStackFrame, final JsonStackFrame jsonStackFrame2) {
        // With a threshold of 2, a frame with 3 arguments matches and a frame with 2 does not.
        return jsonStackFrame2.getArgCount() > this.argCount;
    }

    @Override
    public final String toString() {
        return String.format("", Integer.valueOf(this.argCount));
    }
}
