/*
 * Stateless holder; the DefaultConstructorMarker parameter is never read, so callers can pass
 * null.
 */
package com.belretec.messenger.network.entity.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The (empty) companion object of {@link FormVariant}.
 */
public final class FormVariantCompanion {
    public FormVariantCompanion(DefaultConstructorMarker marker) {
    }
}
