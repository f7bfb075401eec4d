/*
 * Static helpers that wrap raw floats in Dp; sameValue and isEqual do the same thing.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp

/** [Dp] helpers on raw float values: equality and text as [Dp] gives them. */
class DensityMetrics private constructor() {
    companion object {
        @JvmStatic
        fun sameValue(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

        @JvmStatic
        fun isEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

        /**
         * Gives Dp's own text; for example, 4f becomes 4.0.dp.
         */
        @JvmStatic
        fun asString(value: Float): String = Dp(value).toString()
    }
}
