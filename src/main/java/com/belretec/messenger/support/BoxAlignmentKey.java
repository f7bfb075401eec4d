/*
 * A key holding an int kind that is fixed at construction.
 */
package com.belretec.messenger.support;

/** A key that holds its kind. */
public class BoxAlignmentKey {
    public final int kind;

    public BoxAlignmentKey(int kind) {
        this.kind = kind;
    }
}
