/*
 * Ties each SDK log level to a logcat priority floor.
 */
package com.belretec.messenger.support

import android.util.Log

/** The SDK's own log level; [minPriority] is the lowest logcat priority it lets through. */
enum class SdkLogLevel(val minPriority: Int) {
    /**
     * Int.MAX_VALUE exceeds every logcat priority, so nothing passes.
     */
    NONE(Int.MAX_VALUE),
    ERROR(Log.ERROR),
    WARNING(Log.WARN),
    ALL(Log.VERBOSE)
}
