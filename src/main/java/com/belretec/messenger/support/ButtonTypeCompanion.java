/*
 * Stateless companion whose constructor takes only Kotlin's default-constructor marker.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link ButtonType}; it carries no state of its own.
 */
public final class ButtonTypeCompanion {
    public ButtonTypeCompanion(DefaultConstructorMarker marker) {
    }
}
