/*
 * Holds nothing: the constructor ignores its DefaultConstructorMarker argument, so instances
 * differ only by identity.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link ColorModelIds}; it carries no state of its own.
 */
public final class ColorModelIdsCompanion {
    public ColorModelIdsCompanion(DefaultConstructorMarker marker) {
    }
}
