/*
 * Has no fields or methods; its one constructor ignores the DefaultConstructorMarker it takes.
 */
package com.belretec.messenger.network.entity.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The (empty) companion object of {@link FormFieldType}.
 */
public final class FormFieldTypeCompanion {
    public FormFieldTypeCompanion(DefaultConstructorMarker marker) {
    }
}
