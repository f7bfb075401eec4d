/*
 * Exposes a shared Config2Companion instance and a constant version of 1.
 */
package com.belretec.messenger.support;

public abstract class Config2 {
    public static final Config2Companion INSTANCE = new Config2Companion(null);
    public static final int version = 1;
}
