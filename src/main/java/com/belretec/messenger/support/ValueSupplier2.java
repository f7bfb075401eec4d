/*
 * An abstract supplier whose only member, get, returns an untyped Object.
 */
package com.belretec.messenger.support;

public abstract class ValueSupplier2 {
    public abstract Object get();
}
