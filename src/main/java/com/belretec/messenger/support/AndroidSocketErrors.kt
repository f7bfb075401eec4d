package com.belretec.messenger.support

/**
 * True for the AssertionError some Android versions throw from Socket.close when getsockname
 * fails on an already-closed socket; such errors are logged rather than rethrown.
 */
internal val AssertionError.isAndroidGetsocknameError: Boolean
    get() = cause != null && message?.contains("getsockname failed") ?: false
