/*
 * Four variance kinds, each exposing a fixed int code 0 to 3 through getValue.
 */
package com.belretec.messenger.support;

public enum Variance implements NumberedEnum {
    IN(0),
    OUT(1),
    INV(2),
    STAR(3);

    public final int value;

    Variance(final int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
