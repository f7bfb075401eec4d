package com.belretec.messenger.support

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class WindowWidthSizeClass private constructor(val value: Int) : Comparable<WindowWidthSizeClass> {

    companion object {
        /** Window widths which are less than 600dp. */
        val Compact = WindowWidthSizeClass(0)

        /** Window widths between 600dp and 840dp. */
        val Medium = WindowWidthSizeClass(1)

        /** Window widths which are at least 840dp. */
        val Expanded = WindowWidthSizeClass(2)

        val all: Set<WindowWidthSizeClass> = setOf(
            Compact,
            Medium,
            Expanded
        )

        val descending: List<WindowWidthSizeClass> = listOf(
            Expanded,
            Medium,
            Compact
        )

        /**
         * A Set built from the list keeps the list's order (widest first) and drops duplicates.
         */
        val allDescending: Set<WindowWidthSizeClass> = descending.toSet()

        /** Lower bound, in dp, of the window widths covered by the size class with this value. */
        fun getWidthDp(value: Int): Float = when (value) {
            Expanded.value -> 840f
            Medium.value -> 600f
            else -> 0f
        }
    }

    /**
     * Compares two WindowWidthSizeClass instances and returns an integer indicating their order.
     *
     * - A negative value if this WindowWidthSizeClass is smaller than the other.
     * - Zero if both WindowWidthSizeClass instances are equal.
     * - A positive value if this WindowWidthSizeClass is larger than the other.
     *
     * @param other The other WindowWidthSizeClass to compare against.
     * @return An integer representing the order of the two WindowWidthSizeClass instances.
     */
    override fun compareTo(other: WindowWidthSizeClass): Int {
        // Orders classes by their lower width bound, so Compact < Medium < Expanded. Any unknown
        // value maps to 0f and compares equal to Compact.
        return getWidthDp(this.value).compareTo(getWidthDp(other.value))
    }

    override fun toString(): String = when (value) {
        Compact.value -> "WindowWidthSizeClass.Compact"
        Medium.value -> "WindowWidthSizeClass.Medium"
        Expanded.value -> "WindowWidthSizeClass.Expanded"
        else -> "WindowWidthSizeClass."
    }
}
