/*
 * An immutable pair of booleans, enabled and visible, fixed by the constructor.
 */
package com.belretec.messenger.support;

public final class Flags {
    public final boolean isEnabled;
    public final boolean isVisible;

    public Flags(boolean z, boolean z2) {
        this.isEnabled = z;
        this.isVisible = z2;
    }
}
