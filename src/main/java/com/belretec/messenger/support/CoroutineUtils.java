package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineUtils {
    public static final CoroutineSingletons suspendedMarker;

    static {
        ConstructorMarkerHolder2 companion;
        companion = CoroutineSupport.Companion;
        // The Kotlin marker a suspending call returns when it has not completed yet.
        suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
