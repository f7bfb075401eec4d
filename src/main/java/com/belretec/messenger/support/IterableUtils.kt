/*
 * Builds sequences from iterators and generator functions, wrapping most of them in
 * OnceOnlySequence. It also prepares FlattenedSequence arguments.
 */
package com.belretec.messenger.support

object IterableUtils : BaseAdapterHost() {
    @JvmStatic
    fun <T> fromIterator(iterator: Iterator<T>): OnceOnlySequence<T> {
        return wrapSequence(IteratorSequence(iterator))
    }

    @JvmStatic
    fun <T> wrapSequence(sequence: Sequence<T>): OnceOnlySequence<T> =
        if (sequence is OnceOnlySequence) sequence else OnceOnlySequence(sequence)

    @JvmStatic
    fun Sequence<*>.createFlatMapArgs(): FlattenedSequence<*, *, *> {
        val iterator = SequenceFunctions(16)
        if (this is MappedSequence<*, *>) {
            return FlattenedSequence(this.source, this.transform, iterator)
        }
        return FlattenedSequence(this, SequenceFunctions(17), iterator)
    }

    @JvmStatic
    fun <T : Any> generateSequence(nextFunction: () -> T?): OnceOnlySequence<T> =
        wrapSequence(ValueGeneratorSequence(nextFunction, NextValueFunction(nextFunction)))

    @JvmStatic
    fun <T : Any> generateSequenceSeeded(nextFunction: (T) -> T?, seed: T?): Sequence<T> =
        if (seed == null) EmptySequence.EMPTY else ValueGeneratorSequence(ScreenInvoker(seed, 16), nextFunction)
}
