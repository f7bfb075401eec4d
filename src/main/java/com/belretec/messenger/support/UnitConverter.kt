/*
 * Converts amounts between Kotlin DurationUnits by way of java.util.concurrent.TimeUnit.
 */
package com.belretec.messenger.support

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object UnitConverter {
    fun convertDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        val conversionFactor = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
        // Converting to a coarser unit truncates the factor to 0, so the value is divided by the
        // inverse factor instead: 1500 ms to seconds gives a factor of 0, then 1500 / 1000 = 1.5.
        return if (conversionFactor > 0) {
            value * conversionFactor
        } else {
            value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
        }
    }

    fun convertLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert truncates toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE
        // on overflow.
        val conversionFactor = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        return conversionFactor
    }
}
