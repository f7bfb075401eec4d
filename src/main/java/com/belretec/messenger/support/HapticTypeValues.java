/*
 * Because the value is a compile-time constant, it is copied into Java callers, so changing it
 * means those callers must be recompiled.
 */
package com.belretec.messenger.support;

/** Values of Compose's HapticFeedbackType as Java reads them (its getters are name-mangled). */
public final class HapticTypeValues {
    /** HapticFeedbackType.TextHandleMove (9, HapticFeedbackConstants.TEXT_HANDLE_MOVE). */
    public static final int textHandleMove = 9;

    private HapticTypeValues() {
    }
}
