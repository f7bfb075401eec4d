/*
 * Turns a parsed dimension into a DimensionSpec: a numeric value wins, then a named symbol, and
 * when both are null it logs the name and falls back to the "wrap" symbol.
 */
package com.belretec.messenger.support

import android.util.Log

class DimensionDescription(val value: DensityMetrics?, val symbol: String?, val name: String?) {
    fun toDimension(): DimensionSpec =
        when {
            value != null -> FixedDimension(value.density)
            symbol != null -> Dimensions.fromSymbol(symbol)
            else -> {
                Log.e("CCL", "DimensionDescription: Null value & symbol for $name. Using WrapContent.")
                Dimensions.fromSymbol("wrap")
            }
        }
}
