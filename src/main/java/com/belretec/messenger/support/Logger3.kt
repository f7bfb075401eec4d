package com.belretec.messenger.support

import android.util.Log

/**
 * The SDK's log: writes to logcat the messages whose priority ([Log.VERBOSE]..[Log.ERROR]) the
 * level set by the host app lets through.
 */
object Logger3 {
    private const val TAG = "Messenger"

    @Volatile
    var level: SdkLogLevel = SdkLogLevel.NONE

    @JvmStatic
    fun log(priority: Int, message: String, tag: String?, throwable: Throwable?) {
        if (priority < level.minPriority) return
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag ?: TAG, text)
    }
}
