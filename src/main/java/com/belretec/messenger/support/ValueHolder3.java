/*
 * An immutable wrapper holding a single ValueSource reference set at construction.
 */
package com.belretec.messenger.support;

public final class ValueHolder3 {
    public final ValueSource delegate;

    public ValueHolder3(ValueSource valueSource) {
        this.delegate = valueSource;
    }
}
