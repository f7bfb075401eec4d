/*
 * Holds nothing: the single constructor takes a Kotlin default-constructor marker and ignores it.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link TextGranularity}; it carries no state of its own.
 */
public final class TextGranularityCompanion {
    public TextGranularityCompanion(DefaultConstructorMarker marker) {
    }
}
