/*
 * Base for visibility kinds; each subclass fixes an immutable name and public-API flag through the
 * protected constructor.
 */
package com.belretec.messenger.support;

/** A member's visibility: its name and whether it is part of the public API. */
public abstract class MemberVisibility {
    public final String name;
    public final boolean isPublicApi;

    protected MemberVisibility(String name, boolean isPublicApi) {
        this.name = name;
        this.isPublicApi = isPublicApi;
    }
}
