/*
 * Static forwarders with no state: three names all delegate to the Compose runtime's
 * updateChangedFlags, one compares two ints and one throws. Any of the three flag methods can
 * replace another without changing results.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Small helpers the re-created composables call. */
public final class IteratorsD {
    /** The $changed flags passed on when a composable restarts itself (Compose runtime's updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Same as {@link #updateChangedFlags}. */
    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Same as {@link #updateChangedFlags}. */
    public static int normalizeChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Equality of two int-coded values. */
    public static boolean isSame(int first, int second) {
        return first == second;
    }

    /** Throws an IllegalStateException with the message (Kotlin's check/error). */
    public static void throwIllegalState(String message) {
        // Always throws, so nothing after a call to it in the same branch ever runs.
        throw new IllegalStateException(message);
    }

    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private IteratorsD() {
    }
}
