/*
 * Holds five Dimension values and gives them value semantics. Two instances are equal when all
 * five match position by position, and the hash combines the five in the same order.
 */
package com.belretec.messenger.support

public class FloatQuintet(public val first: Dimension, public val second: Dimension, public val third: Dimension, public val fourth: Dimension, public val fifth: Dimension) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is FloatQuintet) {
            return this.first == other.first && this.second == other.second && this.third == other.third && this.fourth == other.fourth && this.fifth == other.fifth
        } else {
            return false
        }
    }

    public override fun hashCode(): Int {
        val firstHash: Int = this.first.hashCode()
        val secondHash: Int = this.second.hashCode()
        val thirdHash: Int = this.third.hashCode()
        val fourthHash: Int = this.fourth.hashCode()
        val fifthHash: Int = this.fifth.hashCode()
        // Folds the hashes left to right with multiplier 31, so swapping two fields usually
        // changes the result; Int overflow wraps silently.
        return (((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash) * 31 + fifthHash
    }
}
