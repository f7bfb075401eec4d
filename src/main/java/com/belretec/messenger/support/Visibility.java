/*
 * Abstract base with two immutable public fields, set once by subclasses through the protected
 * constructor.
 */
package com.belretec.messenger.support;

/** A declaration's visibility: its name and whether it is part of the public API. */
public abstract class Visibility {
    public final String name;
    public final boolean isPublicAPI;

    protected Visibility(String name, boolean isPublicAPI) {
        this.name = name;
        this.isPublicAPI = isPublicAPI;
    }
}
