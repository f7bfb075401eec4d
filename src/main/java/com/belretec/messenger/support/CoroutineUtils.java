package com.belretec.messenger.support;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Exposes COROUTINE_SUSPENDED, the marker a suspend function returns to signal that it suspended
 * instead of completing.
 */
public abstract class CoroutineUtils {
    public static final CoroutineSingletons suspendedMarker;

    static {
        Result.Companion companion;
        companion = Result.Companion;
        suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
