/*
 * Empty companion object; the DefaultConstructorMarker parameter only gives its constructor a
 * distinct signature.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion object of {@link FocusDirection}; it carries no state of its own.
 */
public final class FocusDirectionCompanion {
    public FocusDirectionCompanion(DefaultConstructorMarker marker) {
    }
}
