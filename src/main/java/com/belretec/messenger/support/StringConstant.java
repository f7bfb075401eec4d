/*
 * An immutable holder of one string, fixed by its only constructor.
 */
package com.belretec.messenger.support;

/** A string constant given as an annotation argument: holds the string. */
public final class StringConstant {
    public final String value;

    public StringConstant(String value) {
        this.value = value;
    }
}
