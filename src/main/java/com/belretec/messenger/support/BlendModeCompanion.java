/*
 * Stateless companion whose constructor takes only Kotlin's default-constructor marker.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Companion of {@link BlendMode}. */
public final class BlendModeCompanion {
    public BlendModeCompanion(DefaultConstructorMarker marker) {
    }
}
