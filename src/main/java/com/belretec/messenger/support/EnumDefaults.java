/*
 * The constructor's DefaultConstructorMarker parameter only gives it a signature of its own.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion of an enum; holds nothing. */
public final class EnumDefaults {
    public EnumDefaults(DefaultConstructorMarker marker) {
    }
}
