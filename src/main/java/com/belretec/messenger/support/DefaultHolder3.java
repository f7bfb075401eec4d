/*
 * Holds a shared IntBox built from 0 and creates new IntBox instances on demand.
 */
package com.belretec.messenger.support;

public abstract class DefaultHolder3 {

    public static final IntBox defaultInstance = new IntBox(0);

    public static final IntBox createDefault() {
        return new IntBox(0, 1, null);
    }
}
