/*
 * Holds one shared LocalProvider built from SmallElement.DEFAULT.
 */
package com.belretec.messenger.support;

public abstract class CommonDefaults {
    public static final LocalProvider DEFAULT = new LocalProvider(SmallElement.DEFAULT);
}
