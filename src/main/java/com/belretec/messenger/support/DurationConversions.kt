/*
 * Wraps the extension as a plain call; for example, 3 with SECONDS gives a 3s Duration.
 */
package com.belretec.messenger.support

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * kotlin.time's toDuration, called as a function.
 */
object DurationConversions {
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
