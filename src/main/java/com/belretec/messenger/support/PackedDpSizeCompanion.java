/*
 * The constructor ignores its DefaultConstructorMarker argument, so passing null is enough to
 * create an instance.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link PackedDpSize}; it carries no state of its own.
 */
public final class PackedDpSizeCompanion {
    public PackedDpSizeCompanion(DefaultConstructorMarker marker) {
    }
}
