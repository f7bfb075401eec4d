/*
 * Reads major and minor from the given numbers, so BinaryVersion(2) has major 2 and minor -1.
 */
package com.belretec.messenger.support

/** A version made of numbers, major first; a missing number reads as -1. */
abstract class BinaryVersion(vararg numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
}
