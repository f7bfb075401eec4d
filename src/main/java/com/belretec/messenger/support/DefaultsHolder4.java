/*
 * Holds one shared DefaultValues instance, created once at class initialization.
 */
package com.belretec.messenger.support;

public abstract class DefaultsHolder4 {
    public static final DefaultValues defaults = new DefaultValues();
}
