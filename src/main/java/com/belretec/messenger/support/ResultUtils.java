/*
 * Static Java entry points to the kotlin.Result helpers, plus a logcat writer. Results are passed
 * as plain Object because Java sees a kotlin.Result inline class as its underlying value. A
 * failure is the wrapper object that createFailure returns, and throwOnFailure checks for it and
 * rethrows the wrapped exception.
 */
package com.belretec.messenger.support;

import kotlin.ResultKt;

/** Helpers for kotlin.Result values as coroutine code passes them around. */
public final class ResultUtils {
    /** Rethrows the exception when the result is a failure (kotlin.ResultKt.throwOnFailure). */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Same as {@link #throwOnFailure}. */
    public static void throwIfFailure(Object result) {
        // Same behavior as throwOnFailure, under a second name.
        ResultKt.throwOnFailure(result);
    }

    /** Wraps an exception as a failed result (kotlin.ResultKt.createFailure). */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Writes a log line at the given android.util.Log priority under the tag, with the error's stack trace when given. */
    public static void log(int priority, String message, String tag, Throwable throwable) {
        // The stack trace is joined to the message, so both go out as one log entry. For example,
        // "sent" with an exception gives "sent", a newline, then the trace. With a null throwable
        // only the message is written.
        android.util.Log.println(priority, tag, throwable == null ? message : message + '\n' + android.util.Log.getStackTraceString(throwable));
    }

    private ResultUtils() {
    }
}
