package com.belretec.messenger.support

import java.util.NoSuchElementException

/**
 * One iterator serving three sequence kinds. `kind` is fixed per constructor and picks the branch.
 * `state` and `result` are shared, but their meaning depends on `kind`.
 */
class SequenceIterator : Iterator<Any?> {

    /**
     * Filter and take-while: -1 = unknown, 0 = end, 1 = next item ready.
     * Flat-map: 0 = unknown, 1 = inner iterator has an item, 2 = end.
     */
    @JvmField
    var state: Int
    @JvmField
    var result: Any? = null
    /** 0 = filter, 1 = flat-map, 2 = take-while */
    @JvmField
    val kind: Int
    @JvmField
    val data: Sequence<*>
    @JvmField
    val iterator: Iterator<*>

    /**
     * SequenceIterator implements iterator of a filtering sequence
     */
    constructor(sequence: SequenceFilterArgs) {
        kind = 0
        data = sequence
        iterator = sequence.source.iterator()
        this.state = -1
    }

    /**
     * SequenceIterator implements iterator of a flat-mapping sequence
     */
    constructor(sequence: SequenceFlatMapArgs) {
        kind = 1
        data = sequence
        iterator = sequence.source.iterator()
        this.state = 0
    }

    /**
     * SequenceIterator implements iterator of a take-while sequence
     */
    constructor(sequence: SequenceMapArgs) {
        kind = 2
        data = sequence
        iterator = sequence.source.iterator()
        this.state = -1
    }

    /**
     * Filter step: consumes source items until one's predicate result equals `expected`, so a
     * false `expected` keeps the non-matching items. Ends in state 1 with `result` set, or state
     * 0.
     */
    fun computeNext() {
        // find the next item whose predicate result matches the expected one
        while (iterator.hasNext()) {
            val item = iterator.next()

            val filter = data as SequenceFilterArgs
            if (filter.predicate(item) == filter.expected) {
                result = item
                this.state = 1
                return
            }
        }
        this.state = 0
    }

    /**
     * Take-while step: reads at most one item. The first failing item is consumed and sets state
     * 0, and nothing resets it to -1 afterwards, so the sequence stays ended.
     */
    fun computeNextMapped() {
        // the first item failing the predicate ends the sequence
        if (iterator.hasNext()) {
            val item = iterator.next()
            if ((data as SequenceMapArgs).predicate(item)) {
                this.state = 1
                result = item
                return
            }
        }
        this.state = 0
    }

    /**
     * For flat-map, `result` holds the current inner iterator, not an item. Empty inner iterators
     * are skipped, so state 1 guarantees the following `next()` has an item.
     */
    fun advanceInner(): Boolean {
        val currentIterator = result as Iterator<*>?
        // the current inner iterator still has items
        if (currentIterator != null && currentIterator.hasNext()) {
            this.state = 1
            return true
        }
        // otherwise look for the next non-empty inner iterator
        while (iterator.hasNext()) {
            val next = iterator.next()
            val flatMap = data as SequenceFlatMapArgs
            val nextIterator = flatMap.iteratorOf(flatMap.transformer(next))

            if (nextIterator.hasNext()) {
                result = nextIterator
                this.state = 1
                return true
            }
        }

        // At the end, the last inner iterator is released; state 2 stops all further source reads.
        this.state = 2
        result = null
        return false
    }

    override fun hasNext(): Boolean {
        when (kind) {
            0 -> {
                if (this.state == -1) computeNext()
                return this.state == 1
            }

            1 -> {
                when (state) {
                    1 -> return true
                    2 -> return false
                    else -> return advanceInner() // 0
                }
            }

            else -> {
                if (this.state == -1) computeNextMapped()
                return this.state == 1
            }
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                if (this.state == -1) computeNext()
                if (this.state == 0) throw NoSuchElementException()
                val result = this.result
                // Drop the reference to the returned item; -1 makes the next call compute a fresh
                // one.
                this.result = null
                this.state = -1
                return result
            }

            1 -> {
                if (state == 2) throw NoSuchElementException()
                if (state == 0) {
                    // no inner item known yet, look for one
                    if (!advanceInner()) throw NoSuchElementException()
                }
                // Back to 0 so the next call re-checks the same inner iterator before pulling
                // another outer item.
                this.state = 0
                return (result as Iterator<*>).next()
            }

            else -> {
                if (this.state == -1) computeNextMapped()
                if (this.state == 0) throw NoSuchElementException()
                val result = this.result
                this.result = null
                this.state = -1
                return result
            }
        }
    }
}
