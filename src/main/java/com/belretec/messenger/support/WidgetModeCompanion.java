/*
 * Class with one constructor taking Kotlin's DefaultConstructorMarker, which it ignores; it holds
 * no state.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The (empty) companion object of {@link FrontPageAgentState}.
 */
public final class WidgetModeCompanion {
    public WidgetModeCompanion(DefaultConstructorMarker marker) {
    }
}
