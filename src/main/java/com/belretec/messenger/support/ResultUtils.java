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
        ResultKt.throwOnFailure(result);
    }

    /** Wraps an exception as a failed result (kotlin.ResultKt.createFailure). */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    private ResultUtils() {
    }
}
