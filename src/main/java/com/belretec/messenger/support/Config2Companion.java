/*
 * Empty companion whose constructor ignores the Kotlin default-constructor marker it receives.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Companion of {@link Config2}. */
public final class Config2Companion {
    public Config2Companion(DefaultConstructorMarker marker) {
    }
}
