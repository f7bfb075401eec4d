/*
 * Lets a sequence produce a shortened copy that holds at most its first n elements.
 */
package com.belretec.messenger.support;

import kotlin.sequences.Sequence;

/** A sequence that can give a copy of itself cut to its first n elements. */
public interface LimitableSequence {
    Sequence limit(int n);
}
