/*
 * Adds the suspend transform of each accumulated value to a running float total.
 */
package com.belretec.messenger.support

class AsyncFloatAccumulator(
    val limit: Int,
    val transform: suspend (Float) -> Float
) {
    var total = 0.0f

    suspend fun accumulate(value: Float) {
        total += transform(value)
    }
}
