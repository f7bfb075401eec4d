/*
 * Holds no fields; the constructor's DefaultConstructorMarker argument is unused, so passing null
 * is enough.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link ActionConstants}; it carries no state of its own.
 */
public final class ActionConstantsCompanion {
    public ActionConstantsCompanion(DefaultConstructorMarker marker) {
    }
}
