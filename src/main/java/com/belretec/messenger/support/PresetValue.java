/*
 * Has one constant, so STANDARD is its only value.
 */
package com.belretec.messenger.support;

/**
 * A preset value; DefaultValues keeps STANDARD as its default.
 */
public enum PresetValue {
    STANDARD
}
