/*
 * Filters messages by level.minPriority, appends any throwable's stack trace to the text, and
 * prints under the given tag or the default one. The other methods are shorthands with fixed
 * priorities.
 */
package com.belretec.messenger.support

import android.util.Log

/**
 * The SDK's log: writes to logcat the messages whose priority ([Log.VERBOSE]..[Log.ERROR]) the
 * level set by the host app lets through.
 */
object Logger {
    private const val TAG = "Messenger"

    @Volatile
    var level: SdkLogLevel = SdkLogLevel.NONE

    @JvmStatic
    fun log(priority: Int, message: String, tag: String?, throwable: Throwable?) {
        // A message passes only when its priority is at least the minimum. For example, if
        // minPriority were Log.INFO, DEBUG would be dropped and WARN kept.
        if (priority < level.minPriority) return
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag ?: TAG, text)
    }

    @JvmStatic
    fun e(priority: Int, message: String, tag: String?, throwable: Throwable?) = log(priority, message, tag, throwable)

    @JvmStatic
    fun info(message: String) = log(Log.INFO, message, null, null)

    fun debug(message: String, throwable: Throwable? = null) = log(Log.DEBUG, message, null, throwable)

    fun warn(message: String, throwable: Throwable? = null) = log(Log.WARN, message, null, throwable)

    fun error(message: String, throwable: Throwable? = null) = log(Log.ERROR, message, null, throwable)

    /** Throws IllegalArgumentException with [message] unless [condition] holds. */
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) = require(condition) { message }
}
