/*
 * Builds a Compose magnifier modifier only on platform versions that support it, and otherwise
 * hands back the empty modifier. It also declares an AccessibilityKey named
 * MagnifierPositionInRoot.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import kotlin.jvm.functions.Function1;

public abstract class MagnifierDefaults {
    public final static AccessibilityKey MagnifierPositionInRoot;

    static {
        MagnifierPositionInRoot = new AccessibilityKey("MagnifierPositionInRoot", null, 2, null);
    }

    /**
     * Magnifier support starts at API 28.
     */
    public static boolean isMagnifierSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static Modifier createMagnifierModifier(Function1 sourceCenter, Function1 magnifierCenter, MagnifierFactory zoom) {
        Modifier modifier = ModifierCompanion.EMPTY;
        long now = PackedDpSize.UNSPECIFIED;
        float dp = DefaultFlags.UNSPECIFIED;
        // On older versions the given functions and factory are ignored and
        // ModifierCompanion.EMPTY is returned, so callers can chain the result without checking
        // the version.
        return MagnifierDefaults.isMagnifierSupported() ? new MagnifierElement(sourceCenter, null, magnifierCenter, Float.NaN, true, now, dp, dp, true, zoom, null) : modifier;
    }

}
