/*
 * Enum of three classification levels, each carrying the number that getValue returns. For
 * debugging, toString prints the class name, the identity hash, the number and the name.
 */
package com.belretec.messenger.support;

public enum ClassificationLevel implements NumberedEnum {
    CLASSIFICATION_UNKNOWN(0),
    CLASSIFICATION_NONE(1),
    CLASSIFICATION_ALL(2);

    public final int number;

    ClassificationLevel(int number) {
        this.number = number;
    }

    @Override
    public int getValue() {
        return this.number;
    }

    public final String toString() {
        return "<" + ClassificationLevel.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + '>';
    }
}
