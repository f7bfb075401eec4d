package com.belretec.messenger.support

abstract class TextRangeSearch {

    // Reused holder for the start and end of a range
    val range = IntArray(2)

    lateinit var text: String

    abstract fun findStart(startIndex: Int): IntArray?
    abstract fun findEnd(startIndex: Int): IntArray?

    fun setRange(start: Int, end: Int): IntArray? {
        // Returns the shared range array, which the next call overwrites. Empty or negative ranges
        // give null.
        if (start < 0 || end < 0 || start == end) {
            return null
        }
        range[0] = start
        range[1] = end
        return range
    }
}
