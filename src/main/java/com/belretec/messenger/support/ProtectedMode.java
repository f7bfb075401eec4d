/*
 * A visibility value named "protected" with its public-API flag set to true, shared as the
 * PROTECTED instance.
 */
package com.belretec.messenger.support;

public final class ProtectedMode extends MemberVisibility {
    public static final ProtectedMode PROTECTED = new ProtectedMode("protected", true);

    public ProtectedMode(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
