/*
 * Maps a primitive long to a Comparable key without boxing the input.
 */
package com.belretec.messenger.support;

/** Gives the comparable key of a long value. */
public interface LongKeySelector {
    Comparable keyOf(long value);
}
