/*
 * Stateless Kotlin sequence with no elements: limiting it returns the shared EMPTY instance, and
 * iterating it hands back the shared NoElementsIterator.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, LimitableSequence {

    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence limit(int n) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }

}
