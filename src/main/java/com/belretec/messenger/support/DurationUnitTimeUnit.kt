package com.belretec.messenger.support

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** The java.util.concurrent [TimeUnit] a [DurationUnit] stands for (kotlin.time's public toTimeUnit()), as `.d` reads it. */
internal val DurationUnit.d: TimeUnit
    get() = toTimeUnit()
