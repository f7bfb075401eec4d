/*
 * Abstract ValueBox subclass that passes its wrapped object straight to the superclass.
 */
package com.belretec.messenger.support;

public abstract class WrappedValue extends ValueBox {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
