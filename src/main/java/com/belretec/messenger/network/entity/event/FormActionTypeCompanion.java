/*
 * Carries no state; the constructor ignores its DefaultConstructorMarker argument, which may be
 * null.
 */
package com.belretec.messenger.network.entity.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The (empty) companion object of {@link FormActionType}.
 */
public final class FormActionTypeCompanion {
    public FormActionTypeCompanion(DefaultConstructorMarker marker) {
    }
}
