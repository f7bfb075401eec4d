package com.belretec.messenger.support

/**
 * Orders comparable values in descending order.
 */
object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    /**
     * Operands are swapped, so larger values sort first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = naturalOrder()
}
