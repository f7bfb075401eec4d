/*
 * Stateless holder whose constructor ignores its DefaultConstructorMarker argument, so null may be
 * passed.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link Size2}; it carries no state of its own.
 */
public final class SizeCompanion {
    public SizeCompanion(DefaultConstructorMarker marker) {
    }
}
