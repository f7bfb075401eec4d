/*
 * Compares two object arrays by value, going down into nested object arrays and handing each pair
 * of primitive or unsigned arrays to java.util.Arrays.equals. Without this, nested arrays would be
 * compared by reference. Any other pair of elements falls back to ==. The companion function is
 * marked @JvmStatic, so Java callers can use it as a static method without an instance.
 */
package com.belretec.messenger.support

import java.util.Arrays
import kotlin.UByteArray
import kotlin.UIntArray
import kotlin.ULongArray
import kotlin.UShortArray

open class ArrayEquality : RangeChecks() {
    companion object {
        @JvmStatic
        fun deepEquals(a: Array<out Any?>?, b: Array<out Any?>?): Boolean {
            // One reference check covers both the same array and two nulls, so it runs before the
            // null test.
            if (a === b) return true
            if (a == null || b == null || a.size != b.size) return false
            for (i in a.indices) {
                val x = a[i]
                val y = b[i]
                // When both slots hold the same object, including two nulls, no deeper comparison
                // is needed.
                if (x!== y) {
                    if (x == null || y == null) return false
                    // Mixed kinds, such as an IntArray against a LongArray, match no branch and
                    // reach the else branch, where == on two array objects is a reference check
                    // and returns false.
                    when {
                        x is Array<*> && y is Array<*> -> {
                            if (!deepEquals(x, y)) return false
                        }

                        x is ByteArray && y is ByteArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        x is ShortArray && y is ShortArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        x is IntArray && y is IntArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        x is LongArray && y is LongArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        // Arrays.equals compares floats by their bit patterns, so NaN matches NaN
                        // but 0.0f does not match -0.0f; the DoubleArray branch behaves the same
                        // way.
                        x is FloatArray && y is FloatArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        x is DoubleArray && y is DoubleArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        x is CharArray && y is CharArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        x is BooleanArray && y is BooleanArray -> {
                            if (!Arrays.equals(x, y)) return false
                        }

                        // asByteArray gives the signed view of the same bits, so two equal
                        // unsigned contents compare equal, for example 255u against 255u.
                        x is UByteArray && y is UByteArray -> {
                            if (!Arrays.equals(
                                    x.asByteArray(), y.asByteArray()
                                )
                            ) return false
                        }
                        x is UShortArray && y is UShortArray -> {
                            if (!Arrays.equals(
                                    x.asShortArray(), y.asShortArray()
                                )
                            ) return false
                        }
                        x is UIntArray && y is UIntArray -> {
                            if (!Arrays.equals(
                                    x.asIntArray(), y.asIntArray()
                                )
                            ) return false
                        }
                        x is ULongArray && y is ULongArray -> {
                            if (!Arrays.equals(
                                    x.asLongArray(), y.asLongArray()
                                )
                            ) return false
                        }

                        else -> {
                            // All remaining values, including Lists and Strings, are compared with
                            // equals().
                            if (x != y) return false
                        }
                    }
                }
            }
            return true
        }
    }
}
