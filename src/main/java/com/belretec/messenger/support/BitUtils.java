/*
 * Static passthroughs for Java callers: three names for the runtime's restart-flag update, an int
 * equality, and the rounded-rect corner check.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;

/** Small helpers the re-created composables and shapes call. */
public final class BitUtils {
    /** The $changed flags passed on when a composable restarts itself (Compose runtime's updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Same as {@link #updateChangedFlags}. */
    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Same as {@link #updateChangedFlags}. */
    public static int normalizeFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Equality of two int-coded parameters. */
    public static boolean intParamEquals(int first, int second) {
        // Plain == on the coded ints, so two parameters are equal only when their codes match
        // exactly.
        return first == second;
    }

    /** Whether all four corners of the rounded rectangle have the same radii. */
    public static boolean isSimple(RoundRect roundRect) {
        return RoundRectKt.isSimple(roundRect);
    }

    /**
     * The private constructor leaves only the static methods in use.
     */
    private BitUtils() {
    }
}
