package com.belretec.messenger.support

<<<<<<< HEAD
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

    @JvmStatic
    fun info(message: String) = log(Log.INFO, message, null, null)
}

/** The SDK's log under its short name. */
typealias Logger = Logger3
=======
import timber.log.Timber

/**
 * The messenger SDK's log: each entry goes to Timber with an android.util.Log priority, an optional
 * tag and an optional throwable.
 */
object Logger3 {
    @JvmStatic
    fun log(priority: Int, message: String, tag: String?, throwable: Throwable?) {
        val tree = if (tag != null) Timber.tag(tag) else Timber
        tree.log(priority, throwable, message)
    }

    @JvmStatic
    fun e(priority: Int, message: String, tag: String?, throwable: Throwable?) = log(priority, message, tag, throwable)

    fun debug(message: String, throwable: Throwable? = null) = Timber.d(throwable, message)

    fun warn(message: String, throwable: Throwable? = null) = Timber.w(throwable, message)

    fun error(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)
}
>>>>>>> h-msgui
