/*
 * Holds only a source sequence and a skip count; it is not itself a Sequence and does no
 * iterating.
 */
package com.belretec.messenger.support;

import kotlin.sequences.Sequence;

/**
 * A sequence that leaves out the first {@code count} elements of {@code source}; {@link MultiIterator} walks it.
 */
public final class SkippingSequence {
    public final Sequence source;
    public final int count;

    public SkippingSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
    }
}
