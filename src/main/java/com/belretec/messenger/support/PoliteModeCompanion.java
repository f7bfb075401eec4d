/*
 * Holds no fields; the constructor ignores its marker parameter.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link PoliteMode}; it carries no state of its own.
 */
public final class PoliteModeCompanion {
    public PoliteModeCompanion(DefaultConstructorMarker marker) {
    }
}
