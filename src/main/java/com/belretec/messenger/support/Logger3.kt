package com.belretec.messenger.support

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
