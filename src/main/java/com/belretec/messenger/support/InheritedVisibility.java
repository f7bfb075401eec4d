/*
 * Shared Visibility named "inherited", built with its boolean flag set to false.
 */
package com.belretec.messenger.support;

public final class InheritedVisibility extends Visibility {
    public static final InheritedVisibility INSTANCE = new InheritedVisibility("inherited", false);

    public InheritedVisibility(String str, boolean z) {
        super(str, z);
    }
}
