/*
 * For example, with acc 1, multiplier 31 and 0f (whose hash is 0), the result is 31. hashWithFloat
 * just delegates, and Int overflow wraps around silently.
 */
package com.belretec.messenger.support

/** One step of a generated hashCode over float fields: (acc + the value's hash) * multiplier. */
object FloatHashSteps {
    @JvmStatic
    fun mixHash(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun hashWithFloat(value: Float, acc: Int, multiplier: Int): Int = mixHash(value, acc, multiplier)
}
