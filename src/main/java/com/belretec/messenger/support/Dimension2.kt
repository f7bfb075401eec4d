/*
 * A sealed dimension type whose one shown case is a strictly positive pixel count.
 */
package com.belretec.messenger.support

public sealed class Dimension2 {
public class Pixels(@JvmField public val px: Int) : Dimension2() {
        init {
            // Zero or negative values throw IllegalArgumentException, so every Pixels holds px ≥
            // 1.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Two instances are equal whenever their pixel counts match.
            return (other is Pixels) && px == other.px
        }

        override fun hashCode(): Int = px.hashCode()

        override fun toString(): String = px.toString()
    }

}
