/*
 * Three button kinds, each carrying a fixed int code from 0 to 2.
 */
package com.belretec.messenger.support;

public enum ButtonType {
    POSITIVE(0),
    NEGATIVE(1),
    NEUTRAL(2);

    public static final ButtonTypeCompanion Companion = new ButtonTypeCompanion(null);
    public final int value;

    ButtonType(int value) {
        this.value = value;
    }
}
