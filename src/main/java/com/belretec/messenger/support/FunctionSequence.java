/*
 * Kotlin Sequence whose iterator() hands the stored two-argument block to the library's iterator
 * builder, giving a new iterator on every call.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class FunctionSequence implements Sequence {

    public final Function2 block;

    public FunctionSequence(Function2 function2) {
        this.block = function2;
    }

    @Override
    public final Iterator iterator() {
        return kotlin.sequences.SequencesKt.iterator(this.block);
    }
}
