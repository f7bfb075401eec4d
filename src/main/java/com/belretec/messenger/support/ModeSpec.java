/*
 * Holds one int mode that is set at construction and never changed.
 */
package com.belretec.messenger.support;

/** A spec built with a mode. */
public final class ModeSpec {
    public final int mode;

    public ModeSpec(int mode) {
        this.mode = mode;
    }
}
