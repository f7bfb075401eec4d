/*
 * Adds exception to cause as suppressed through SuppressedMethodHolder's method, and does nothing
 * when it is null.
 */
package com.belretec.messenger.support

public open class SuppressedExceptionAdder() {
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.method?.invoke(cause, exception)
    }
}
