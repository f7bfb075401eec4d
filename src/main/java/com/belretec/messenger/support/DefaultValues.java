/*
 * Exposes PresetValue.STANDARD as the single shared constant VALUE.
 */
package com.belretec.messenger.support;

public abstract class DefaultValues {
    public static final PresetValue VALUE = PresetValue.STANDARD;
}
