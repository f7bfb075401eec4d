/*
 * Has no fields; the constructor ignores its marker parameter.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Companion of {@link TopRatios}. */
public final class RatioCompanion {
    public RatioCompanion(DefaultConstructorMarker marker) {
    }
}
